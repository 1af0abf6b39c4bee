/*
 * Holds one feed post as a multi-type list entry, whose row type is set after construction and
 * read back by the adapter.
 */
package org.peltaren.zzzfun.data.module

import com.chad.library.adapter.base.entity.MultiItemEntity

class TrendsModule(
    var artid: String,
    var artconten: String,
    var artimg: String,
    var artnum: String,
    var time: String,
    var username: String,
    var userpic: String,
    var vip: String,
    var jumpname: String,
    var jumpid: String
) : MultiItemEntity{
    /**
     * Defaults to TYPE_TEXT (0) until setItemType is called.
     */
    private var itemTypeValue = 0
    companion object {
        const val TYPE_TEXT = 0
        const val TYPE_IMAGE = 1
        const val TYPE_VIDEO = 2
    }
    fun setItemType(itemType: Int) {
        this.itemTypeValue = itemType
    }
    override fun getItemType(): Int {
        return itemTypeValue
    }

}
