/*
 * Binds each FilterBean to one checkbox row, showing its name and checked state.
 */
package org.peltaren.zzzfun.ui.home.filter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.data.module.FilterBean

class FilterAdapter :BaseQuickAdapter<FilterBean, BaseViewHolder>(R.layout.item_filter_menu) {
    override fun convert(helper: BaseViewHolder, item: FilterBean) {
        // Setting the checked state on every bind keeps recycled rows from showing another item's
        // state.
        helper.setText(R.id.cb_menu_item,item.name)
            .setChecked(R.id.cb_menu_item,item.isChecked)
    }
}
