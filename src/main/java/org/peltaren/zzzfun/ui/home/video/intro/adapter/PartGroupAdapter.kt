/*
 * Binds each PartGroupModule to an item_part_group row, showing its groupName and tinting the text
 * by its isSelected flag.
 */
package org.peltaren.zzzfun.ui.home.video.intro.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.data.module.PartGroupModule

class PartGroupAdapter : BaseQuickAdapter<PartGroupModule, BaseViewHolder>(R.layout.item_part_group,ArrayList()){

    override fun convert(helper: BaseViewHolder, item: PartGroupModule) {
        helper.setText(R.id.tv_part_group, item.groupName)
        // Both branches set a color because a recycled holder still has the color of the item it
        // showed before, so a selected tint would otherwise leak onto unselected rows.
        if(item.isSelected){
            helper.setTextColor(R.id.tv_part_group, mContext.resources.getColor(R.color.color_00))
        }else{
            helper.setTextColor(R.id.tv_part_group, mContext.resources.getColor(R.color.color_99))
        }
    }
}
