/*
 * Shows completed downloads grouped by video, one list row per video, with an edit mode for
 * selecting and deleting whole rows. onRefresh rebuilds linkedMap from Aria's completed tasks,
 * builds the rows from it, and records each row's position in the adapter under its video id.
 * Observers on the shared view model either reload everything or patch one row by looking up that
 * recorded position. The observers read linkedMap and mAdapter, which are lateinit and set only in
 * initData and onRefresh, so an event arriving before initData would throw.
 */
package org.peltaren.zzzfun.ui.home.video.cache.download.complete

import android.content.Intent
import android.text.format.Formatter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.task.DownloadTask
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson
import com.jd.tiktok.app.BaseFragment
import com.scwang.smartrefresh.layout.constant.RefreshState

import java.io.Serializable

import kotlinx.android.synthetic.main.fragment_downloaded.*
import kotlinx.android.synthetic.main.fragment_downloaded.view.*

import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.data.module.DownloadModule
import org.peltaren.zzzfun.data.module.VideoTaskChildModule
import org.peltaren.zzzfun.data.module.VideoTaskModule
import org.peltaren.zzzfun.databinding.FragmentDownloadedBinding
import org.peltaren.zzzfun.ui.home.video.cache.VideoCacheViewModel
import org.peltaren.zzzfun.ui.home.video.cache.download.content.DownloadContentActivity
import org.peltaren.zzzfun.util.LogUtils
import org.peltaren.zzzfun.util.SystemUtils

class DownloadCompleteFragment : BaseFragment<VideoCacheViewModel>() {
    private lateinit var mAdapter: DownloadCompleteAdapter
    private var isEditMode: Boolean = false
    private var isAllChecked: Boolean = false
    /**
     * Maps each video to its completed downloads; insertion order becomes row order, and onRefresh
     * replaces the whole map.
     */
    private lateinit var linkedMap: LinkedHashMap<VideoTaskModule, MutableList<DownloadModule>>
    private lateinit var dataBinding: FragmentDownloadedBinding
    private var deleteTaskList = ArrayList<String>()
    override fun createViewModel(): VideoCacheViewModel {
        return ViewModelProviders.of(this).get(VideoCacheViewModel::class.java)
    }

    override fun initDatabinding(view: View) {
        dataBinding = FragmentDownloadedBinding.bind(view)
        dataBinding.viewModel = viewModel
    }


    override fun initViewModel() {
        // A download finished in the downloading tab joins this list.
        sharedViewModel.videoDownloadLiveData.observe(this, Observer { onRefresh() })
        // An empty remaining list drops the video's row; a non-empty one replaces the row and its
        // stored list. Videos not already in linkedMap are ignored in both cases.
        sharedViewModel.videoRemovedLiveData.observe(this, Observer<VideoTaskChildModule> { module ->
            if (module.list.isEmpty()) {
                if (linkedMap.containsKey(module.module)) {
                    // A position recorded by putPosition that falls outside the current data is
                    // ignored rather than used.
                    val indexItem = mAdapter.indexItem(module.module.videoid)
                    if (indexItem < 0 || indexItem >= mAdapter.data.size) {
                        return@Observer
                    }
                    linkedMap.remove(module.module)
                    mAdapter.data.removeAt(indexItem)
                    mAdapter.notifyItemRemoved(indexItem)
                    // positions after the removed item have shifted
                    var position = 0
                    // Renumbering keeps lookups right: removing B from rows A, B, C would leave C
                    // recorded at 2 until this loop sets it to 1.
                    mAdapter.data.forEach {
                        mAdapter.putPosition(it.module.videoid, position++)
                    }
                }
            } else if (linkedMap.containsKey(module.module)) {
                // The stored list is a mutable copy, so later changes to it do not touch the list
                // the event carried.
                linkedMap[module.module] = module.list.toMutableList()
                val indexItem = mAdapter.indexItem(module.module.videoid)
                if (indexItem >= 0 && indexItem < mAdapter.data.size) {
                    mAdapter.data[indexItem] = module
                    mAdapter.notifyItemChanged(indexItem)
                }
            }
        })
    }

    override fun createLayout(): Int {
        return R.layout.fragment_downloaded
    }

    override fun initData() {
        // Registers this fragment with Aria so task events reach it through the listener proxy.
        Aria.download(this)
            .register()
        super.initData()
        // Shows the phone's free storage as a human-readable size.
        view!!.tv_size.text =
                "剩余：${Formatter.formatFileSize(requireContext(), SystemUtils.getPhoneAvailableSize())}可用"

        refresh_layout.setOnRefreshListener {
            onRefresh()
        }
        mAdapter = DownloadCompleteAdapter()
        refresh_view.layoutManager = LinearLayoutManager(requireContext())
        refresh_view.adapter = mAdapter
        mAdapter.setEmptyView(R.layout.empty_cache, refresh_view.parent as ViewGroup)
        refresh_view.addOnItemTouchListener(object : OnItemClickListener() {

            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {

                val module = mAdapter.data[position]

                if (isEditMode) {
                    // isVisible is only true while edit mode shows the checkboxes, so outside that
                    // state a tap does not change any check.
                    if (module.isVisible) {
                        module.isChecked = !module.isChecked

                        mAdapter.notifyItemChanged(position)
                        // The select-all icon follows the row checks: with 3 rows, checking the
                        // third sets it selected, and unchecking any one clears it again.
                        if (mAdapter.data.filter { it.isChecked }.size == mAdapter.data.size) {
                            isAllChecked = true
                            iv_check_all.setImageResource(R.mipmap.ic_selected_button)

                        } else {
                            isAllChecked = false
                            iv_check_all.setImageResource(R.mipmap.ic_unselected_button)

                        }
                    }

                } else {
                    LogUtils.e(
                        "onSimpleItemClick: ${module.module.videoid}"
                    )

                    // Child items are reset so the detail screen opens with nothing checked and no
                    // checkboxes. The whole row goes to it as a Serializable extra.
                    val list = module.list
                    list.forEach {
                        it.isChecked = false
                        it.isVisible = false
                    }
                    val intent =
                        Intent(requireContext(), DownloadContentActivity::class.java)
                    intent.putExtra("download_content", module as Serializable)
                    startActivity(intent)
                }
            }
        })
        onRefresh()

        view!!.tv_manager.setOnClickListener {
            // Entering edit mode shows checkboxes and the bottom bar. Leaving it hides them and
            // clears every check and the select-all state. The flag flips after either branch.
            if (!isEditMode) {
                //进入编辑状态
                tv_manager.text = "取消"
                ll_bottom.visibility = View.VISIBLE
                mAdapter.data.forEach { module ->
                    module.isVisible = true
                }
                mAdapter.notifyDataSetChanged()
            } else {
                tv_manager.text = "管理"

                ll_bottom.visibility = View.GONE
                iv_check_all.setImageResource(R.mipmap.ic_unselected_button)
                isAllChecked = false

                mAdapter.data.forEach { module ->
                    module.isVisible = false
                    module.isChecked = false
                }
                mAdapter.notifyDataSetChanged()
            }
            // The flag flips after either branch, so each branch tests the state that is being
            // left.
            isEditMode = !isEditMode
        }

        view!!.ll_check.setOnClickListener {
            // With no rows there is nothing to select, and the flag stays as it is.
            if (mAdapter.data.size == 0) {
                return@setOnClickListener
            }
            if (isAllChecked) {
                iv_check_all.setImageResource(R.mipmap.ic_unselected_button)
                mAdapter.data.forEach { module ->
                    module.isChecked = false
                }
                mAdapter.notifyDataSetChanged()
            } else {
                iv_check_all.setImageResource(R.mipmap.ic_selected_button)
                mAdapter.data.forEach { module ->
                    module.isChecked = true
                }
                mAdapter.notifyDataSetChanged()
            }
            isAllChecked = !isAllChecked
        }

        view!!.tv_delete.setOnClickListener {
            // An explicit iterator lets rows be removed while the loop runs; removing through the
            // list inside forEach would throw ConcurrentModificationException.
            val iterator = mAdapter.data.iterator()
            while (iterator.hasNext()) {
                val module = iterator.next()
                if (module.isChecked) {
                    iterator.remove()
                    // Removing the video from linkedMap yields its downloads, and each of them is
                    // cancelled through Aria by task id.
                    val list = linkedMap.remove(module.module)
                    list?.let {
                        it.forEach {module ->
                            Aria.download(context)
                                .load(module.taskId)
                                .cancel(true)
                        }
                    }
                }
            }
            // Rows that remain are renumbered so putPosition matches their new indices.
            var position = 0
            mAdapter.data.forEach {
                mAdapter.putPosition(it.module.videoid, position++)
            }
            mAdapter.notifyDataSetChanged()
            // Only the select-all state is reset here; edit mode stays on, so more rows can be
            // chosen.
            isAllChecked = false
            view!!.findViewById<ImageView>(R.id.iv_check_all)
                .setImageResource(R.mipmap.ic_unselected_button)

        }
    }

    private fun onRefresh() {
        // A fresh map means tasks that are no longer complete do not linger from an earlier load.
        linkedMap = LinkedHashMap()
        Aria.download(this)
            .allCompleteTask
            ?.forEach {
                // Each task's str is parsed as a DownloadModule, and its id, size and path are
                // then set from the task entity.
                val downloadModule = Gson().fromJson(it.str, DownloadModule::class.java)
                downloadModule.taskId = it.id
                downloadModule.videoSize = it.fileSize
                downloadModule.videoPath = it.filePath
                val videoModule: VideoTaskModule = VideoTaskModule(
                    downloadModule.videoid,
                    downloadModule.videoname,
                    downloadModule.videoClass,
                    downloadModule.videoremarks,
                    downloadModule.videopic
                )
                // The first download of a video creates its list and later ones append to it, so
                // two episodes of one video end up as a single key with a list of 2.
                val list:MutableList<DownloadModule>? = linkedMap[videoModule]
                list?.let {
                    it.add(downloadModule)
                }?:kotlin.run {
                    linkedMap[videoModule] = mutableListOf(downloadModule)
                }
            }
        // Every row starts unchecked and without a checkbox.
        val list = ArrayList<VideoTaskChildModule>()
        run breaking@{
            linkedMap.iterator().forEach {
                list.add(VideoTaskChildModule(it.value, it.key, false, false))
            }
        }
        var position = 0
        list.forEach {
            // Positions are recorded before setNewData, so the observers' lookups match the new
            // rows.
            mAdapter.putPosition(it.module.videoid,position++)
        }
        mAdapter.setNewData(list)
        // Reloading leaves edit mode and hides the bottom bar, so a pull-to-refresh or a newly
        // finished download drops any selection in progress.
        isEditMode = false

        view!!.tv_manager.text = "管理"

        view!!.ll_bottom.visibility = View.GONE
        view!!.iv_check_all.setImageResource(R.mipmap.ic_unselected_button)
        // onRefresh also runs from initData and the observer, so the header is finished only when
        // a pull is actually in progress.
        if (view!!.refresh_layout.state == RefreshState.Refreshing) {
            view!!.refresh_layout.finishRefresh()
        }
    }

    /**
     * 取消下载任务，其实就是删除任务
     */
    @Synchronized
    private fun cancelDownload(task: VideoTaskChildModule, position: Int) {

        val list = linkedMap[task.module]
        list?.let {
            it.forEach {
                 module ->
                Aria.download(context)
                    .load(module.taskId)
                    .cancel(true)
                mAdapter.data.removeAt(position)
                mAdapter.notifyItemRemoved(position)
            }
        }
    }

    /**
     * Called by the listener proxy when Aria reports a cancelled task, for example after the
     * delete button cancels downloads; it only logs the task's name and state.
     */
    fun taskCancel(task:DownloadTask){
        LogUtils.i("taskCancel --- taskName: ${task.taskName} --- state: ${task.state}")
    }

}
