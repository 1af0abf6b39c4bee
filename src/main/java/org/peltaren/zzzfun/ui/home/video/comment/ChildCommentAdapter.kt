/*
 * Shows a ReplyModule reply as an item_video_comment_child row in a MultiType list, with the
 * replier's name and the reply text. Taps on the "all" text view go to the
 * OnItemChildClickListener set on the binder, along with the reply and its current adapter
 * position.
 */
package org.peltaren.zzzfun.ui.home.video.comment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import me.drakeet.multitype.ItemViewBinder
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.data.module.ReplyModule

class ChildCommentAdapter : ItemViewBinder<ReplyModule, ChildCommentAdapter.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: ReplyModule) {
        // A full-width colon follows the name, so it reads as a prefix to the content.
        holder.tvUserName.text = "${item.repName}："
        holder.tvCommentContent.text = item.repContent
        holder.tvCommentCheckAll.setOnClickListener {
            // The position is read at click time, so it follows shifted rows. It can be
            // RecyclerView.NO_POSITION while the row is being removed.
            onItemChildClickListener?.onItemChildClick(it, item, holder.adapterPosition)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_video_comment_child, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvUserName = itemView.findViewById<TextView>(R.id.tv_comment_other_user_name)
        val tvCommentContent = itemView.findViewById<TextView>(R.id.tv_comment_other_content)
        val tvCommentCheckAll = itemView.findViewById<TextView>(R.id.tv_comment_other_all)
    }

    /**
     * While this is null, taps on the "all" view do nothing.
     */
    var onItemChildClickListener: OnItemChildClickListener? = null

    interface OnItemChildClickListener {
        fun onItemChildClick(view: View, data: ReplyModule, position: Int)
    }
}
