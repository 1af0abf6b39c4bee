/*
 * Binds one comment row on the trend details screen: user name, time and comment text, a circular
 * avatar with a default image, and a label icon picked from the vip field.
 */
package org.peltaren.zzzfun.ui.trends.details

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import de.hdodenhof.circleimageview.CircleImageView
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.data.module.TrendsCommentModule
import org.peltaren.zzzfun.extensions.loadImgWithLoadingAndError
import org.peltaren.zzzfun.util.StringUtils

class ItemTrendsAdapter : BaseQuickAdapter<TrendsCommentModule, BaseViewHolder>(
    R.layout.item_trends_list,
    mutableListOf()
) {
    override fun convert(helper: BaseViewHolder, item: TrendsCommentModule) {
        helper.setText(R.id.tv_user_name, item.username)
            .setText(R.id.tv_dynamic_time, item.time)
            .setText(R.id.tv_dynamic_content, item.repconten)

        val img = helper.itemView.findViewById<CircleImageView>(R.id.iv_user_img)
        // The same default avatar is passed for both the loading and error images, so a slow or
        // failing userpic looks the same as a missing one.
        img.loadImgWithLoadingAndError(item.userpic, R.mipmap.ic_def_avatar, R.mipmap.ic_def_avatar)

        //4：官方
        if (!StringUtils.isEmpty(item.vip)) {
            // Only "3" and "4" pass true to setGone; any other value passes false. "3" sets the
            // personal icon and "4" the official one, so a recycled row never keeps the other.
            when (item.vip) {
                "3" -> {
                    helper.setGone(R.id.iv_user_label, true)
                    helper.setImageResource(R.id.iv_user_label, R.mipmap.ic_vip)
                }
                "4" -> {
                    helper.setGone(R.id.iv_user_label, true)
                    helper.setImageResource(R.id.iv_user_label, R.mipmap.ic_official)
                }
                else -> helper.setGone(R.id.iv_user_label, false)
            }
        } else {
            // An empty vip takes the same setGone(false) path as an unknown value, so every bind
            // sets the label state explicitly and a recycled row never keeps a previous user's
            // icon.
            helper.setGone(R.id.iv_user_label, false)
        }
    }
}
