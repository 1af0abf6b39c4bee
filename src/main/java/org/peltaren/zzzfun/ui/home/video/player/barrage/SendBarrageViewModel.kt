/*
 * Empty view model giving the barrage screen its BaseViewModel behaviour.
 */
package org.peltaren.zzzfun.ui.home.video.player.barrage

import org.peltaren.zzzfun.base.BaseViewModel

class SendBarrageViewModel : BaseViewModel()
