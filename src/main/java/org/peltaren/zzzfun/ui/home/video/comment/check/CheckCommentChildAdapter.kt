/*
 * Binds one reply (ReplyModule) into a row of the all-comments list, filling the replier's name,
 * time and text and picking a label icon from the VIP field. The multitype adapter inflates a row
 * through onCreateViewHolder, then calls onBindViewHolder for each reply shown.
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
import org.peltaren.zzzfun.data.module.ReplyModule
import org.peltaren.zzzfun.util.StringUtils

/**
 * 全部评论适配器
 */
class CheckCommentChildAdapter : ItemViewBinder<ReplyModule, CheckCommentChildAdapter.ViewHolder>() {
    /**
     * Binds one reply row. "3" and "4" show the label, "3" with the VIP icon and "4" with the
     * official icon, and any other value, empty too, hides it.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: ReplyModule) {
        // All three texts are overwritten on each bind, so a recycled row never keeps an earlier
        // reply's values.
        holder.tvUserName.text = item.repName
        holder.tvCommentTime.text = item.time
        holder.tvCommentContent.text = item.repContent
        //标记类型 0无 3标记 4声明
        if (!StringUtils.isEmpty(item.getUserVip())) {
            when (item.getUserVip()) {
                "3" -> {
                    holder.ivUserLabel.visibility = View.VISIBLE
                    holder.ivUserLabel.setImageResource(R.mipmap.ic_vip)
                }
                "4" -> {
                    holder.ivUserLabel.visibility = View.VISIBLE
                    holder.ivUserLabel.setImageResource(R.mipmap.ic_official)
                }
                else -> {
                    holder.ivUserLabel.visibility = View.GONE
                }
            }
        } else {
            // Hiding here matters because holders are reused: a row that showed the VIP icon for
            // an earlier reply would otherwise keep it.
            holder.ivUserLabel.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, and parent only
        // supplies layout params.
        return ViewHolder(inflater.inflate(R.layout.item_check_all_comment_child, parent, false))
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The four views are looked up once per holder, so later binds reuse them without
         * searching the row again.
         */
        val tvUserName: TextView = itemView.findViewById(R.id.tv_user_name)
        val tvCommentTime: TextView = itemView.findViewById(R.id.tv_comment_time)
        val tvCommentContent: TextView = itemView.findViewById(R.id.tv_comment_content)
        val ivUserLabel: ImageView = itemView.findViewById(R.id.iv_user_label)
    }
}
