/*
 * Binds each pay-method row: the picture from item.pic and a selected or unselected marker chosen
 * by isChecked. The list starts empty.
 */
package org.peltaren.zzzfun.ui.mine.recharge

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.data.module.PayTypeModule
import org.peltaren.zzzfun.extensions.load

/**
 * 支付方式列表适配器
 */
class RechargeAdapter : BaseQuickAdapter<PayTypeModule, BaseViewHolder>(R.layout.item_pay_channel, ArrayList()) {

    override fun convert(helper: BaseViewHolder, item: PayTypeModule) {
        helper.itemView.findViewById<ImageView>(R.id.iv_pay_type).load(item.pic)
        // Both branches set the image, so a reused row view never keeps the previous item's
        // marker.
        if(item.isChecked){
            helper.setImageResource(R.id.iv_pay, R.mipmap.ic_selected_button)
        }else {
            helper.setImageResource(R.id.iv_pay, R.mipmap.ic_unselected_button)
        }
    }
}
