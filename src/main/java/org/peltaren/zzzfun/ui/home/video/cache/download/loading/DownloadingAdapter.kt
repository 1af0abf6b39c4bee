/*
 * Shows in-progress video downloads as list rows and applies download-task events to them.
 * putPosition fills a url-to-row map that indexItem reads. setProgress updates the matching
 * DownloadModule and asks for a payload refresh, which rewrites only the speed and size text.
 * updateState either removes a finished or cancelled row and renumbers the map, or refreshes the
 * whole row through convert. The lookup and update methods share the adapter's lock.
 */
package org.peltaren.zzzfun.ui.home.video.cache.download.loading

import android.annotation.SuppressLint
import android.widget.ImageView
import com.arialyy.aria.core.common.AbsEntity
import com.arialyy.aria.core.inf.IEntity
import com.arialyy.aria.util.CommonUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.data.module.DownloadModule
import org.peltaren.zzzfun.extensions.load
import org.peltaren.zzzfun.util.StringUtils

class DownloadingAdapter : BaseQuickAdapter<DownloadModule, BaseViewHolder>(R.layout.item_video_downloading, ArrayList<DownloadModule>()) {

    @SuppressLint("UseSparseArrays")
    private val mPositions: ConcurrentHashMap<String, Int> = ConcurrentHashMap()
    /**
     * Runs for notifyItemChanged calls that carry a payload, so a progress tick rewrites two text
     * views and leaves the cover and status icon alone. Each payload is cast to Int, so a payload
     * of any other type throws.
     */
    override fun convertPayloads(helper: BaseViewHolder, item: DownloadModule, payloads: MutableList<Any>) {
        for (payload in payloads) {
            if (payload as Int == UPDATE_PROGRESS){
                helper.setText(R.id.tv_download_speed,item.downloadSpeed)
                    .setText(R.id.tv_download_size,convertCurrentSize(item.currentProgress)+"/"+StringUtils.formatFileSize(item.videoSize.toDouble()))
            }
        }
    }
    override fun convert(helper: BaseViewHolder, item: DownloadModule) {
        val mImgCover = helper.itemView.findViewById<ImageView>(R.id.iv_video_img)
        mImgCover.load(item.videopic)
        helper.setText(R.id.tv_video_name,item.childname)
            .setText(R.id.tv_download_size,convertCurrentSize(item.currentProgress)+"/"+StringUtils.formatFileSize(item.videoSize.toDouble()))
        // An empty speed and the string "0" both show as "0k/s"; any other value is shown as
        // given.
        if (StringUtils.isEmpty(item.downloadSpeed)) {
            helper.setText(R.id.tv_download_speed,"0k/s")
        } else if ("0" == item.downloadSpeed) {
            helper.setText(R.id.tv_download_speed,"0k/s")
        } else {
            helper.setText(R.id.tv_download_speed,item.downloadSpeed)
        }
        // States 0, 2 and 3 show the start icon and 4, 5 and 6 show the pause icon. Any other state
        // leaves whatever icon the recycled view already had.
        when(item.currentState){
            IEntity.STATE_FAIL, IEntity.STATE_STOP, IEntity.STATE_WAIT -> {
                helper.setImageResource(R.id.btn_download_status,R.mipmap.ic_video_download_start)
                    .addOnClickListener(R.id.btn_download_status)
            }
            IEntity.STATE_RUNNING, IEntity.STATE_PRE, IEntity.STATE_POST_PRE -> {
                helper.setImageResource(R.id.btn_download_status,R.mipmap.ic_video_download_pause)
                    .addOnClickListener(R.id.btn_download_status)
            }
        }
        // In this adapter library the second argument of setGone means visible, so the check mark
        // shows only while isVisible is true and is removed from layout otherwise.
        if (item.isVisible){
            helper.setGone(R.id.iv_check,true)
        }else{
            helper.setGone(R.id.iv_check,false)
        }
        if (item.isChecked){
            helper.setImageResource(R.id.iv_check,R.mipmap.ic_selected_button)
        }else{
            helper.setImageResource(R.id.iv_check,R.mipmap.ic_unselected_button)
        }
    }
    fun putPosition(url: String, position: Int) {
        mPositions[url] = position
    }
    /**
     * 转换当前进度
     */
    private fun convertCurrentSize(currentSize: Long): String {
        // Negative progress, for example -1 before a task has reported, shows as "0" instead of a
        // formatted size.
        return if (currentSize < 0) "0" else CommonUtil.formatFileSize(currentSize.toDouble())
    }
    /**
     * 更新任务进度
     *
     * @param entity AbsEntity
     */
    @Synchronized
    @SuppressLint("SetTextI18n")
    fun setProgress(entity: AbsEntity) {
        val url = entity.key
        val index = indexItem(url)
        // An unknown url, or a stored index past the end of mData, drops the event.
        if (index == -1 || index >= mData.size) {
            return
        }
        mData[index].let {
            it.currentState =  entity.state
            // Keeps the last known speed when the event carries none.
            if (!StringUtils.isEmpty(entity.convertSpeed)) {
                it.downloadSpeed = entity.convertSpeed
            }
            it.currentProgress = entity.currentProgress
            mData.set(index,it)
            // The payload sends this refresh to convertPayloads instead of a full convert.
            notifyItemChanged(index, UPDATE_PROGRESS)
        }
    }
    /**
     * 查找指定的条目
     */
    @Synchronized
    fun indexItem(url: String): Int {
        // Linear scan over the keys; returns -1 when the url was never registered.
        val set = mPositions.keys
        for (s in set) {
            if (s == url) {
                return mPositions[s]!!
            }
        }
        return -1
    }
    /**
     * 更新任务状态
     */
    @Synchronized
    fun updateState(entity: AbsEntity) {
        //状态为 7 或 1 时从列表中移除该任务并重建位置索引
        if (entity.state == IEntity.STATE_CANCEL || entity.state == IEntity.STATE_COMPLETE) {
            val url = entity.key
            val index = indexItem(url)
            if (index == -1 || index >= mData.size) {
                return
            }
            val temp = mData[index]
            mData.remove(temp)
            // Renumbers from zero by downurl, so later rows shift up: with rows a, b, c and b
            // removed, a stays 0 and c becomes 1. Later events find a row only if their key equals
            // its downurl.
            mPositions.clear()
            var i = 0
            for (t in mData) {
                mPositions[t.downurl] = i++
            }
            notifyDataSetChanged()
            return
        }
        val url = entity.key
        val index = indexItem(url)
        if (index == -1 || index >= mData.size) {
            return
        }
        val item = mData[index]
        item.let {
            it.taskId =  entity.id
            it.currentState =  entity.state
            if (!StringUtils.isEmpty(entity.convertSpeed)){
                it.downloadSpeed = entity.convertSpeed
            }
            it.currentProgress = entity.currentProgress
            mData.set(index,it)
            // There is no payload here, so convert runs and the status icon follows the new state.
            notifyItemChanged(index)
        }
    }

    companion object {
        const val  UPDATE_PROGRESS  = 100;
    }
}
