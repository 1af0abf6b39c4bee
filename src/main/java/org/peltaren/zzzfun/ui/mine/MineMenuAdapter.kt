/*
 * Binds each MineItemModule to an item_mine row with its name and icon.
 */
package org.peltaren.zzzfun.ui.mine

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.data.module.MineItemModule

class MineMenuAdapter : BaseQuickAdapter<MineItemModule, BaseViewHolder>(
    R.layout.item_mine,
    arrayListOf()
) {
    override fun convert(helper: BaseViewHolder, item: MineItemModule) {
        helper.setText(R.id.tv_mine_name, item.menuName)
            .setImageResource(R.id.iv_mine_img, item.menuIcon)
        // In this adapter library, setGone shows the tip when isNewRep is true and makes it gone
        // otherwise.
        helper.setGone(R.id.tv_msg_tip, item.isNewRep)
    }

}
