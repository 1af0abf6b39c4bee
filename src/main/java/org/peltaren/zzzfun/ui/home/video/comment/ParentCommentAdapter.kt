/*
 * Shows a top-level VideoCommentModule comment as an item_video_comment_parent row: avatar, name,
 * time, text, and a label icon picked from the user's VIP code. The ViewHolder caches the text
 * views and label view once. Each bind then fills them and sets a click listener that passes the
 * row's adapter position to the OnItemClickListener, if one is set.
 */
package org.peltaren.zzzfun.ui.home.video.comment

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

class ParentCommentAdapter : ItemViewBinder<VideoCommentModule, ParentCommentAdapter.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: VideoCommentModule) {
        // The avatar view is not cached in the ViewHolder, so it is looked up again on every bind.
        val ivUserImg = holder.itemView.findViewById<ImageView>(R.id.iv_user_img)
        // ic_def_avatar is passed for both drawable arguments, so the avatar slot always gets that
        // placeholder.
        ivUserImg.loadImgWithLoadingAndError(
            item.commPic, R.mipmap.ic_def_avatar, R.mipmap.ic_def_avatar
        )
        holder.tvUserName.text = item.commName
        holder.tvCommentTime.text = item.time
        holder.tvCommentContent.text = item.commContent
        // An empty or null userVip hides the label, as any other value but "3" and "4" does.
        if (!StringUtils.isEmpty(item.getUserVip())) {
            // A code of "3" shows the VIP icon and "4" shows the official icon. Any other code
            // hides the label.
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
                    // The label must be hidden explicitly, because a recycled holder may still
                    // show the icon from an earlier VIP or official comment.
                    holder.ivUserLabel.visibility = View.GONE
                }
            }
        } else {
            holder.ivUserLabel.visibility = View.GONE
        }
        // Each bind replaces the previous listener. The position is read at click time, so it
        // follows rows that have moved.
        holder.itemView.setOnClickListener {
            onItemClickListener?.onClick(holder.adapterPosition)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_video_comment_parent, parent, false)
        return ViewHolder(view)
    }

    /**
     * While this is null, row taps are ignored.
     */
    var onItemClickListener: OnItemClickListener? = null

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvUserName = itemView.findViewById<TextView>(R.id.tv_user_name)
        val tvCommentTime = itemView.findViewById<TextView>(R.id.tv_comment_time)
        val tvCommentContent = itemView.findViewById<TextView>(R.id.tv_comment_content)
        val ivUserLabel = itemView.findViewById<ImageView>(R.id.iv_user_label)
    }

    interface OnItemClickListener {
        fun onClick(position: Int)
    }
}
