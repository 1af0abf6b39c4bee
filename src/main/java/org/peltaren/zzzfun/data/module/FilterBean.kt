/*
 * Pairs a filter label with its selection flag, unchecked by default.
 */
package org.peltaren.zzzfun.data.module

class FilterBean(
    var name: String, //标签名称
    var isChecked: Boolean //是否选中
) {

    constructor(name: String) : this(name, false)
}
