/*
 * Binds each of the user's posts to a row showing the avatar, time, text, view count and an
 * optional picture, plus a check icon for selecting rows. The item's isVisible and isChecked flags
 * drive that icon, so the screen changes the selection by updating the flags and refreshing the
 * adapter.
 */
package org.peltaren.zzzfun.ui.mine.trends

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.data.module.MyTrendsModule
import org.peltaren.zzzfun.extensions.load
import org.peltaren.zzzfun.extensions.loadImgWithLoadingAndError
import org.peltaren.zzzfun.util.StringUtils

/**
 * Starts with an empty list. Rows arrive through setNewData.
 */
class MyTrendsAdapter :
    BaseQuickAdapter<MyTrendsModule, BaseViewHolder>(R.layout.item_my_trends, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: MyTrendsModule) {
        // Holders are reused, so the check icon and the picture are set on every bind.
        helper.setGone(R.id.iv_check, item.isVisible)
        // isChecked picks the selected or unselected icon, which is seen only while isVisible
        // shows it.
        if (item.isChecked) {
            helper.setImageResource(R.id.iv_check, R.mipmap.ic_selected_button)
        } else {
            helper.setImageResource(R.id.iv_check, R.mipmap.ic_unselected_button)
        }
        // The default avatar covers both loading and failure.
        helper.getView<ImageView>(R.id.iv_user_img)
            .loadImgWithLoadingAndError(item.userpic, R.mipmap.ic_def_avatar, R.mipmap.ic_def_avatar)
        helper.setText(R.id.tv_dynamic_time, item.time)
            .setText(R.id.tv_dynamic_content, item.artconten)
            .setText(R.id.tv_onlookers, item.artnum)
        // A post without a picture hides the image view so the row leaves no space for it, and the
        // load runs only when an address exists.
        if (StringUtils.isEmpty(item.artimg)) {
            helper.setGone(R.id.iv_trends_img, false)
        } else {
            helper.setGone(R.id.iv_trends_img, true)
            helper.getView<ImageView>(R.id.iv_trends_img).load(item.artimg)
        }
    }
}
