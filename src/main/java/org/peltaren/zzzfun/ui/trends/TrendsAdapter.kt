/*
 * Binds each TrendsModule to one of three row layouts chosen by its itemType, with rows created
 * empty and filled later by TrendsFragment through setNewData and addData. Text and image rows
 * fill the same name, time, content and count fields and load an avatar. Image rows also load the
 * post picture and register it as a child click. Both row kinds show a small user label icon only
 * for vip "3" or "4".
 */
package org.peltaren.zzzfun.ui.trends

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.data.module.TrendsModule
import org.peltaren.zzzfun.extensions.load
import org.peltaren.zzzfun.extensions.loadImgWithLoadingAndError
import org.peltaren.zzzfun.util.StringUtils

/**
 * The adapter starts with an empty list; its data is replaced on refresh and appended on load-more
 * by TrendsFragment.
 */
class TrendsAdapter : BaseMultiItemQuickAdapter<TrendsModule, BaseViewHolder>(ArrayList()) {
    init {
        // Each itemType is paired with its own layout, so a row is only ever recycled into a row
        // of the same type.
        addItemType(TrendsModule.TYPE_TEXT, R.layout.item_trends)
        addItemType(TrendsModule.TYPE_IMAGE, R.layout.item_trends_image)
        addItemType(TrendsModule.TYPE_VIDEO, R.layout.item_trends_video)
    }

    /**
     * Called for every bound row, including recycled ones, so each view that one case sets must be
     * set again in the other cases.
     */
    override fun convert(helper: BaseViewHolder, item: TrendsModule) {
        when (item.itemType) {
            TrendsModule.TYPE_TEXT -> {
                helper.setText(R.id.tv_user_name, item.username)
                    .setText(R.id.tv_dynamic_time, item.time)
                    .setText(R.id.tv_dynamic_content, item.artconten)
                    .setText(R.id.tv_onlookers, item.artnum)
                // The same ic_def_avatar is passed for both fallback images, so a missing or
                // failed avatar looks the same as one still loading.
                helper.getView<ImageView>(R.id.iv_user).loadImgWithLoadingAndError(
                    item.userpic,
                    R.mipmap.ic_def_avatar,
                    R.mipmap.ic_def_avatar
                )
                // An empty vip hides the label, as any value other than "3" and "4" does.
                if (!StringUtils.isEmpty(item.vip)) {
                    // Example: vip "3" shows ic_vip, "4" shows ic_official, and any other value
                    // such as "5" hides the label.
                    when (item.vip) {
                        "3" -> {
                            // In this adapter library, setGone with true makes the view visible
                            // and false makes it GONE, so the label is shown before its icon is
                            // set.
                            helper.setGone(R.id.iv_user_label, true)
                            helper.setImageResource(R.id.iv_user_label, R.mipmap.ic_vip)
                        }
                        "4" -> {
                            // "3" and "4" each set their own icon, so a recycled row never keeps
                            // the other's.
                            helper.setGone(R.id.iv_user_label, true)
                            helper.setImageResource(R.id.iv_user_label, R.mipmap.ic_official)
                        }
                        else -> {
                            helper.setGone(R.id.iv_user_label, false)
                        }
                    }

                } else {
                    helper.setGone(R.id.iv_user_label, false)
                }
            }
            TrendsModule.TYPE_IMAGE -> {
                helper.setText(R.id.tv_user_name, item.username)
                    .setText(R.id.tv_dynamic_time, item.time)
                    .setText(R.id.tv_dynamic_content, item.artconten)
                    .setText(R.id.tv_onlookers, item.artnum)
                // The post picture is loaded with no placeholder or error image, unlike the
                // avatar.
                helper.getView<ImageView>(R.id.iv_trends_img).load(
                    item.artimg
                )
                // A tap on the picture is a child click: TrendsFragment previews it.
                helper.addOnClickListener(R.id.iv_trends_img)
                // The image layout names its avatar view iv_user_img, not iv_user as in the text
                // layout.
                helper.getView<ImageView>(R.id.iv_user_img).loadImgWithLoadingAndError(
                    item.userpic,
                    R.mipmap.ic_def_avatar,
                    R.mipmap.ic_def_avatar
                )
                // Same label rule as text rows: "3" and "4" show an icon, and empty or other
                // values hide it.
                if (!StringUtils.isEmpty(item.vip)) {
                    when (item.vip) {
                        "3" -> {
                            helper.setGone(R.id.iv_user_label, true)
                            helper.setImageResource(R.id.iv_user_label, R.mipmap.ic_vip)
                        }

                        "4" -> {
                            helper.setGone(R.id.iv_user_label, true)
                            helper.setImageResource(R.id.iv_user_label, R.mipmap.ic_official)
                        }
                        else -> {
                            helper.setGone(R.id.iv_user_label, false)
                        }
                    }
                } else {
                    helper.setGone(R.id.iv_user_label, false)
                }
            }
            TrendsModule.TYPE_VIDEO -> {
            }
            else -> {
            }
        }
    }
}
