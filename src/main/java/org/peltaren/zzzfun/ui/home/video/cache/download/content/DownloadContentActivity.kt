/*
 * Shows the downloaded episodes of one video, taken from the download_content intent extra. A tap
 * plays an episode, or, in edit mode, selects episodes to delete. The item click listener, the
 * manage toggle, the select-all row and the delete button share the isEditMode and isAllChecked
 * flags. They also share each item's isVisible and isChecked fields, which the adapter reads when
 * it binds rows. Deleting cancels each checked Aria task and publishes the trimmed module through
 * shareViewModel. Once register has run, Aria reports cancels back through taskCancel.
 */
package org.peltaren.zzzfun.ui.home.video.cache.download.content

import android.content.Intent
import android.text.format.Formatter
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.task.DownloadTask
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_download_content.*

import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.base.BaseActivity
import org.peltaren.zzzfun.data.module.DownloadModule
import org.peltaren.zzzfun.data.module.VideoTaskChildModule
import org.peltaren.zzzfun.databinding.ActivityDownloadContentBinding
import org.peltaren.zzzfun.ui.home.video.cache.VideoCacheViewModel
import org.peltaren.zzzfun.ui.home.video.player.VideoPlayerActivity
import org.peltaren.zzzfun.util.LogUtils
import org.peltaren.zzzfun.util.SystemUtils

/**
 * 下载内容
 * */
class DownloadContentActivity : BaseActivity<VideoCacheViewModel>() {
    /**
     * Set only from the download_content extra in initData, and every later step reads it, so the
     * activity must be started with that extra.
     */
    private lateinit var downloadContent: VideoTaskChildModule
    /**
     * Tracks whether every row is checked; the item click, select-all and delete handlers keep it
     * in step with the select-all icon.
     */
    private var isAllChecked = false
    /**
     * When true, a tap toggles a row's check instead of opening the player.
     */
    private var isEditMode = false
    private lateinit var mAdapter: DownloadContentAdapter
    private var deleteTaskList = ArrayList<String>()
    private var downMap = LinkedHashMap<String, DownloadModule>()
    /**
     * Lazy, so the first access inflates activity_download_content and sets it as the content
     * view.
     */
    private val dataBinding: ActivityDownloadContentBinding by lazy {
        DataBindingUtil.setContentView<ActivityDownloadContentBinding>(
            this,
            R.layout.activity_download_content
        )
    }

    override fun createViewModel(): VideoCacheViewModel {
        return ViewModelProviders.of(this).get(VideoCacheViewModel::class.java)
    }

    override fun initDatabinding() {
        dataBinding.viewModel = viewModel
    }

    override fun initData() {
        super.initData()
        ImmersionBar.with(this).statusBarView(R.id.top_view).init()
        ll_back.setOnClickListener {
            finish()
        }
        // Registers this activity with Aria so that cancel events reach taskCancel through
        // DownloadContentActivity$$DownloadListenerProxy.
        Aria.download(this).register()
        // Shows the phone's free storage, formatted by Android's Formatter into a readable size.
        tv_size.text =
            "剩余：" + Formatter.formatFileSize(this, SystemUtils.getPhoneAvailableSize()) + "可用"

        if (intent != null && intent.hasExtra("download_content"))
            downloadContent = intent.getSerializableExtra("download_content") as VideoTaskChildModule

        titleBar.setCenterText(downloadContent.module.videoname)

        mAdapter = DownloadContentAdapter()

        refresh_view.layoutManager = LinearLayoutManager(this)
        refresh_view.adapter = mAdapter

        refresh_view.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val videoTaskChildModule = mAdapter.data[position]
                if (isEditMode) {
                    // Only rows with a shown check icon can be toggled; entering edit mode sets
                    // isVisible on every row.
                    if (videoTaskChildModule.isVisible) {
                        videoTaskChildModule.isChecked = !videoTaskChildModule.isChecked
                        mAdapter.notifyItemChanged(position)
                        // Recounts all rows after each toggle. For example, with 3 rows and 2
                        // checked, 2 ≠ 3, so isAllChecked becomes false and the icon shows
                        // unselected.
                        var count = 0
                        mAdapter.data.map {
                            if (it.isChecked) count++
                        }
                        if (count == mAdapter.data.size) {
                            isAllChecked = true
                            iv_check_all.setImageResource(R.mipmap.ic_selected_button)
                        } else {
                            isAllChecked = false
                            iv_check_all.setImageResource(R.mipmap.ic_unselected_button)
                        }
                    }
                } else {
                    LogUtils.e("videoPath: " + videoTaskChildModule.videoPath)
                    // Outside edit mode, opens the player with the episode's id, position and
                    // local video path.
                    startActivity(Intent(this@DownloadContentActivity, VideoPlayerActivity::class.java)
                        .apply {
                            putExtra("play_id", videoTaskChildModule.downid)
                            putExtra("play_pos", videoTaskChildModule.downloadPos)
                            putExtra("video_path", videoTaskChildModule.videoPath)
                        })
                }
            }
        })

        // index follows list order, so the first episode's downurl maps to 0, the second to 1, and
        // so on, matching the row positions set by setNewData below.
        var index = 0
        downloadContent.list.map {
            downMap[it.downurl] = it
            mAdapter.putPosition(it.downurl, index)
            index++
        }
        mAdapter.setNewData(downloadContent.list)

        // Leaving edit mode hides the icons, clears every check and resets the select-all icon
        // and state before the flag flips.
        tv_manager.setOnClickListener {
            // Entering edit mode shows the bottom bar and every row's check icon.
            if (!isEditMode) {
                tv_manager.text = "取消"
                ll_bottom.visibility = View.VISIBLE
                mAdapter.data.map {
                    it.isVisible = true
                }
                mAdapter.notifyDataSetChanged()
            } else {
                tv_manager.text = "管理"
                ll_bottom.visibility = View.GONE
                iv_check_all.setImageResource(R.mipmap.ic_unselected_button)
                isAllChecked = false
                mAdapter.data.map {
                    it.isVisible = false
                    it.isChecked = false
                }
                mAdapter.notifyDataSetChanged()
            }
            isEditMode = !isEditMode
        }

        ll_check.setOnClickListener {
            // With no rows there is nothing to select, so the icon and flag are left unchanged.
            if (mAdapter.data.size == 0) return@setOnClickListener
            // Flips every row to the opposite of the current select-all state, then flips the flag
            // to match.
            if (isAllChecked) {
                iv_check_all.setImageResource(R.mipmap.ic_unselected_button)
                mAdapter.data.map {
                    it.isChecked = false
                }
                mAdapter.notifyDataSetChanged()
            } else {
                iv_check_all.setImageResource(R.mipmap.ic_selected_button)
                mAdapter.data.map {
                    it.isChecked = true
                }
                mAdapter.notifyDataSetChanged()
            }
            isAllChecked = !isAllChecked
        }
        tv_delete.setOnClickListener {
            // Removes checked rows in place through the iterator, which avoids a
            // ConcurrentModificationException, and cancels each removed row's Aria task by its
            // taskId.
            val iterator = mAdapter.data.iterator()
            while (iterator.hasNext()){
                val next = iterator.next()
                if (next.isChecked){
                    iterator.remove()
                    Aria.download(this@DownloadContentActivity).load(next.taskId).cancel(true)
                }
            }
            // Writes the remaining rows back to the module, so observers of videoRemovedLiveData
            // receive the list without the deleted episodes.
            downloadContent.list = mAdapter.data
            shareViewModel.videoRemovedLiveData.value = downloadContent
            mAdapter.notifyDataSetChanged()
            // Nothing is checked after a delete, so select-all is reset; edit mode stays on.
            isAllChecked = false
            iv_check_all.setImageResource(R.mipmap.ic_unselected_button)
        }
    }

    override fun initViewModel() {

    }

    /**
     * Called by the listener proxy when Aria cancels a task, and refreshes the free-space text to
     * reflect storage after the cancel.
     */
    fun taskCancel(task: DownloadTask) {

        tv_size.text =
            "剩余：" + Formatter.formatFileSize(this, SystemUtils.getPhoneAvailableSize()) + "可用"

        LogUtils.i("taskCancel --- taskName: ${task.taskName} --- state: ${task.state}")

    }

}
