/*
 * Binds each DownloadModule to a row that shows its thumbnail, episode number and formatted size.
 * The row also has a check icon whose visibility and image follow the item's isVisible and
 * isChecked flags, which the activity sets. The adapter also keeps a map from download URL to the
 * row index the activity supplies.
 */
package org.peltaren.zzzfun.ui.home.video.cache.download.content

import android.widget.ImageView

import com.arialyy.aria.util.CommonUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import java.util.concurrent.ConcurrentHashMap

import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.data.module.DownloadModule
import org.peltaren.zzzfun.extensions.load

class DownloadContentAdapter : BaseQuickAdapter<DownloadModule, BaseViewHolder>(
    R.layout.item_video_download_content,
    ArrayList<DownloadModule>()
) {
    /**
     * Filled only by putPosition; nothing in this class removes entries.
     */
    private val mPositions = ConcurrentHashMap<String, Int>()
    override fun convert(helper: BaseViewHolder, item: DownloadModule) {
        helper.itemView.findViewById<ImageView>(R.id.iv_video_pic).load(
            item.videopic
        )
        helper.setText(R.id.tv_download_rate_pos, "第 ${item.ji} 话")
            .setText(R.id.tv_video_size, CommonUtil.formatFileSize(item.videoSize.toDouble()))

        if (item.isVisible) {
            helper.setGone(R.id.iv_check, true)
        } else {

            helper.setGone(R.id.iv_check, false)
        }

        if (item.isChecked) {
            helper.setImageResource(R.id.iv_check, R.mipmap.ic_selected_button)
        } else {
            helper.setImageResource(R.id.iv_check, R.mipmap.ic_unselected_button)
        }

    }

    fun putPosition(url: String, position: Int) {
        mPositions[url] = position
    }


    /**
     * Scans the keys for an exact match and returns its stored index, or -1 when the URL is
     * absent; e.g. after putPosition(u, 2), indexItem(u) returns 2.
     */
    @Synchronized
    fun indexItem(url: String): Int {
        for (key in mPositions.keys) {
            if (key == url) {
                return mPositions[key]!!
            }
        }
        return -1
    }

}
