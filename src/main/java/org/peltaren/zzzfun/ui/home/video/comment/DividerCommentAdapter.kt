/*
 * Provides a separator row for String items in a MultiType list. It only inflates
 * item_video_comment_divider, so the String's value is never shown.
 */
package org.peltaren.zzzfun.ui.home.video.comment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.drakeet.multitype.ItemViewBinder
import org.peltaren.zzzfun.R

class DividerCommentAdapter : ItemViewBinder<String, DividerCommentAdapter.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_video_comment_divider, parent, false)
        return ViewHolder(view)
    }

    /**
     * Every divider looks the same, so there is nothing to bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: String) {

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }


}
