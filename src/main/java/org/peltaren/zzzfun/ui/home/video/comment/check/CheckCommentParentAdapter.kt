/*
 * Binds one top-level comment (VideoCommentModule) into the header row of the all-comments list.
 * It loads the commenter's avatar, fills in the name, time and text, and sets a label icon from
 * the VIP field. The multitype adapter inflates the row in onCreateViewHolder, then calls
 * onBindViewHolder with each comment.
 */
package org.peltaren.zzzfun.ui.home.video.comment.check

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import me.drakeet.multitype.ItemViewBinder

import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.data.module.VideoCommentModule
import org.peltaren.zzzfun.extensions.loadImgWithLoadingAndError
import org.peltaren.zzzfun.util.StringUtils

/**
 * 全部评论适配器
 */
class CheckCommentParentAdapter : ItemViewBinder<VideoCommentModule, CheckCommentParentAdapter.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: VideoCommentModule) {
        // The avatar view is not cached in ViewHolder, so it is looked up in the row on every
        // bind.
        val userImg: ImageView = holder.itemView.findViewById(R.id.iv_user_img)
        // ic_def_avatar is given for both drawable arguments, alongside the commPic address.
        userImg.loadImgWithLoadingAndError(item.commPic, R.mipmap.ic_def_avatar,R.mipmap.ic_def_avatar)
        holder.tvUserName.text = item.commName
        holder.tvCommentTime.text = item.time
        holder.tvCommentContent.text = item.commContent
        //标记类型 0无 3标记 4声明
        if (!StringUtils.isEmpty(item.getUserVip())) {
            // "3" and "4" make the label visible, and "4" also sets the official icon; any other
            // non-empty value hides the label.
            when (item.getUserVip()) {
                "3" -> {
                    holder.ivUserLabel.visibility = View.VISIBLE
                }
                "4" -> {
                    holder.ivUserLabel.visibility = View.VISIBLE
                    holder.ivUserLabel.setImageResource(R.mipmap.ic_official)
                }
                else -> {
                    holder.ivUserLabel.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_check_all_comment_parent, parent, false))
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * These views are found once, when the holder is created, and reused on every bind.
         */
        val tvUserName: TextView = itemView.findViewById(R.id.tv_user_name)
        val tvCommentTime: TextView = itemView.findViewById(R.id.tv_comment_time)
        val tvCommentContent: TextView = itemView.findViewById(R.id.tv_comment_content)
        val ivUserLabel: ImageView = itemView.findViewById(R.id.iv_user_label)
    }
}
