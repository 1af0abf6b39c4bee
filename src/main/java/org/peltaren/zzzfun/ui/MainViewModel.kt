/*
 * Declares a view model that adds nothing to BaseViewModel.
 */
package org.peltaren.zzzfun.ui

import org.peltaren.zzzfun.base.BaseViewModel

class MainViewModel:BaseViewModel() {
}
