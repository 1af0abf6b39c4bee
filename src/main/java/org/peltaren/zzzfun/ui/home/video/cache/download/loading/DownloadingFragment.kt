/*
 * Lists the downloads Aria has not finished and lets the user start, pause, resume, select and
 * delete them. initData registers the fragment with Aria, turns each unfinished task into a
 * DownloadModule row, and records each row's url-to-position entry in the adapter. It then wires
 * the click handlers, which call Aria. Aria reports each task event back through the proxy class
 * to the task and on methods here, and these pass the task entity to the adapter so the matching
 * row is redrawn. The three flags tie the rows to the start-all label, the check-all icon and the
 * bottom bar, so any handler that changes rows must keep them in step.
 */
package org.peltaren.zzzfun.ui.home.video.cache.download.loading

import android.text.format.Formatter
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.inf.IEntity
import com.arialyy.aria.core.task.DownloadTask
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson
import com.jd.tiktok.app.BaseFragment

import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.base.UIState
import org.peltaren.zzzfun.data.module.DownloadModule
import org.peltaren.zzzfun.databinding.FragmentDownloadingBinding
import org.peltaren.zzzfun.ui.home.video.cache.VideoCacheViewModel
import org.peltaren.zzzfun.util.LogUtils
import org.peltaren.zzzfun.util.MMKVUtils
import org.peltaren.zzzfun.util.NetworkUtils
import org.peltaren.zzzfun.util.SystemUtils
import org.peltaren.zzzfun.widget.CustomDialog
import org.peltaren.zzzfun.widget.OnPositiveButtonCallback

class DownloadingFragment : BaseFragment<VideoCacheViewModel>() {
    private lateinit var mAdapter: DownloadingAdapter

    private lateinit var dataBinding: FragmentDownloadingBinding
    /**
     * True only when every row is checked; it picks the check-all icon and is reset on delete and
     * on leaving edit mode.
     */
    private var isAllChecked = false
    /**
     * Picks the start-all label; true when every loaded task was running, or after start-all was
     * tapped; any failed task sets it false.
     */
    private var isAllStartDownload = false
    /**
     * Toggled by the manage button; while true, rows show check boxes and the bottom delete bar is
     * visible.
     */
    private var isEditMode = false
    private val dataList = ArrayList<DownloadModule>()
    companion object {
        const val TAG = "download-test"
    }

    override fun initDatabinding(view: View) {
        dataBinding = FragmentDownloadingBinding.bind(view)
        dataBinding.viewModel = viewModel
    }

    override fun initViewModel() {

    }

    override fun createViewModel(): VideoCacheViewModel {
        return VideoCacheViewModel()
    }

    override fun createLayout(): Int {
        return R.layout.fragment_downloading
    }

    override fun initData() {
        // Registering binds this fragment to Aria, so its task events reach the methods below
        // through the proxy class.
        Aria.download(this).register()
        super.initData()
        // Shows free phone storage, formatted by the platform Formatter as a readable size.
        requireView().findViewById<TextView>(R.id.tv_size).text =
            "剩余：${Formatter.formatFileSize(requireContext(), SystemUtils.getPhoneAvailableSize())}可用"
        mAdapter = DownloadingAdapter()

        requireView().findViewById<RecyclerView>(R.id.refresh_view).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.refresh_view).adapter = mAdapter
        // The empty layout is added to the list's parent and is shown while the adapter holds no
        // rows.
        mAdapter.setEmptyView(
            R.layout.empty_cache,
            requireView().findViewById<RecyclerView>(R.id.refresh_view).parent as ViewGroup
        )
        requireView().findViewById<RecyclerView>(R.id.refresh_view)
            .addOnItemTouchListener(object : OnItemClickListener() {
                // A tap on a row's child view acts on the row's stored state: failed or idle tasks
                // are started or resumed, and running ones are stopped.
                override fun onItemChildClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    val downloadModule = adapter.data[position] as DownloadModule
                    when (downloadModule.currentState) {
                        IEntity.STATE_FAIL -> { // 失败下载
                            LogUtils.i("onItemChildClick state-fail: ${downloadModule.taskId}")
                            // A negative taskId means Aria has no task for this row yet, so one is
                            // created from its url; otherwise the existing task is resumed by id.
                            if (downloadModule.taskId < 0) {
                                startDownload(downloadModule.downurl)
                            } else {
                                resumeDownload(downloadModule.taskId)
                            }
                        }
                        IEntity.STATE_OTHER, IEntity.STATE_STOP, IEntity.STATE_WAIT,
                        IEntity.STATE_PRE, IEntity.STATE_POST_PRE -> {
                            // Without a network only a toast is shown and no task is touched.
                            if (!NetworkUtils.isNetworkAvailable(requireContext())) {
                                viewModel?.updateViewState(UIState.STATE_TOAST, "请检查您的网络配置")
                                return
                            }
                            // Wi-Fi starts at once; on any other network the dialog asks first,
                            // and confirming stores the mobile-data choice and then starts the
                            // same way.
                            if (NetworkUtils.isActiveNetworkWifi(requireContext())) {
                                if (downloadModule.taskId < 0) {
                                    startDownload(downloadModule.downurl)
                                } else {
                                    resumeDownload(downloadModule.taskId)
                                }
                            } else {
                                CustomDialog.showDialog(requireContext(), "下载视频", "是否允许4G网络下下载视频", object : OnPositiveButtonCallback {
                                        override fun onTap() {
                                            MMKVUtils.saveDownloadBy4G(true)
                                            if (downloadModule.taskId < 0) {
                                                startDownload(downloadModule.downurl)
                                            } else {
                                                resumeDownload(downloadModule.taskId)
                                            }
                                        }
                                    })
                            }
                        }
                        // Only the stop request is sent here; the row changes when Aria calls
                        // taskStop.
                        IEntity.STATE_RUNNING -> {
                            LogUtils.i("onItemChildClick stopDownload: ${downloadModule.taskId}")
                            stopDownload(downloadModule)
                        }
                    }
                }

                // A plain row tap does something only in edit mode, where it flips the row's check
                // and recounts all checks to set the check-all icon.
                override fun onSimpleItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    val item = mAdapter.data[position]
                    if (item.isVisible) {
                        // 更换状态
                        item.isChecked = !item.isChecked
                        mAdapter.notifyItemChanged(position)
                        // 然后判断是否是全选
                        var count = 0
                        for (data in mAdapter.data) {
                            if (data.isChecked) count++
                        }
                        // For example, with three rows of which two are checked, checking the
                        // third gives count 3 equal to size 3, so the check-all icon turns
                        // selected.
                        if (count == mAdapter.data.size) {
                            isAllChecked = true
                            requireView().findViewById<ImageView>(R.id.iv_check_all).setImageResource(
                                R.mipmap.ic_selected_button
                            )
                        } else {
                            isAllChecked = false
                            requireView().findViewById<ImageView>(R.id.iv_check_all)
                                .setImageResource(
                                    R.mipmap.ic_unselected_button
                                )
                        }
                    }
                }
            })

        // ========== 获取是否所有的任务都是开始下载状态 ==========
        var count = 0
        // Each entity's str holds the row's DownloadModule as JSON; the parsed copy then takes the
        // live id, size, state and progress from the entity.
        var taskList = Aria.download(this).allNotCompleteTask
        taskList?.let {
            for (index in it.indices) {
                val entity = it[index]
                if (entity.state == IEntity.STATE_RUNNING) count++
                val module = Gson().fromJson(entity.str, DownloadModule::class.java)
                module.taskId = entity.id
                module.videoSize = entity.fileSize
                module.currentState = entity.state
                module.currentProgress =entity.currentProgress
                LogUtils.i("download state: ${module.currentState}")
                val url = entity.key
                // The url-to-position map is how updateState and setProgress later find the row
                // for an entity.
                mAdapter.putPosition(url, index)
                dataList.add(module)
            }
        }
        mAdapter.setNewData(dataList)
        // True only if at least one task exists and all are running: three tasks with three
        // running gives true, while no tasks gives count 0 and false.
        isAllStartDownload = if (count == 0) {
            false
        } else {
            count == mAdapter.data.size
        }
        if (isAllStartDownload) {
            requireView().findViewById<TextView>(R.id.tv_all_start).text = "全部暂停"
        } else {
            requireView().findViewById<TextView>(R.id.tv_all_start).text = "全部开始"
        }
        requireView().findViewById<TextView>(R.id.tv_all_start)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // With no tasks there is nothing to start or pause.
                    if (mAdapter.data.isEmpty()) return
                    // The flag chooses between starting everything and pausing everything, and it
                    // flips on each tap.
                    if (!isAllStartDownload) {
                        requireView().findViewById<TextView>(R.id.tv_all_start).text = "全部暂停"
                        isAllStartDownload = true
                        // The label and flag are switched before Aria is called; the per-task
                        // callbacks then update each row. resumeAllTask reuses Aria's cached task
                        // wrappers, which still take a task created in this run as new and would
                        // delete what it downloaded; loading each task by id marks it as resumed.
                        Aria.download(this@DownloadingFragment).allNotCompleteTask?.forEach {
                            Aria.download(this@DownloadingFragment).load(it.id)
                        }
                        Aria.download(this@DownloadingFragment).resumeAllTask()
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_all_start).text = "全部开始"
                        isAllStartDownload = false
                        // Every running task is stopped; each task's stop callback then redraws
                        // its own row.
                        Aria.download(this@DownloadingFragment).stopAllTask()
                    }
                }

            })

        // ========== 管理 ==========
        requireView().findViewById<TextView>(R.id.tv_manager)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Entering edit mode shows a check box on every row; leaving it hides them and
                    // clears every check and the check-all state, so the next entry starts with
                    // nothing selected.
                    if (!isEditMode) {
                        // 设置显示
                        requireView().findViewById<TextView>(R.id.tv_manager).text = "取消"
                        requireView().findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                            View.VISIBLE
                        for (data in mAdapter.data) {
                            data.isVisible = true
                        }
                        mAdapter.notifyDataSetChanged()
                    } else {
                        // 设置隐藏
                        requireView().findViewById<TextView>(R.id.tv_manager).text = "管理"
                        requireView().findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                            View.GONE
                        isAllChecked = false
                        requireView().findViewById<ImageView>(R.id.iv_check_all)
                            .setImageResource(R.mipmap.ic_unselected_button)
                        for (data in mAdapter.data) {
                            data.isVisible = false
                            data.isChecked = false
                        }
                        mAdapter.notifyDataSetChanged()
                    }
                    // The flag flips only after the branch, so the branch above acts on the state
                    // from before the tap.
                    isEditMode = !isEditMode
                }

            })

        // ========== 点击全选 ==========
        requireView().findViewById<LinearLayout>(R.id.ll_check)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // With no rows the icon is left unchanged, so it never shows selected over an
                    // empty list.
                    if (mAdapter.data.size == 0) return
                    // Sets every row to the opposite of the current check-all state, then flips
                    // the flag to match.
                    if (isAllChecked) {
                        requireView().findViewById<ImageView>(R.id.iv_check_all)
                            .setImageResource(R.mipmap.ic_unselected_button)
                        for (data in mAdapter.data) {
                            data.isChecked = false
                        }
                        mAdapter.notifyDataSetChanged()
                    } else {
                        requireView().findViewById<ImageView>(R.id.iv_check_all)
                            .setImageResource(R.mipmap.ic_selected_button)
                        for (data in mAdapter.data) {
                            data.isChecked = true
                        }
                        mAdapter.notifyDataSetChanged()
                    }
                    isAllChecked = !isAllChecked
                }
            })

        // ========== 删除任务 ==========
        requireView().findViewById<TextView>(R.id.tv_delete)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Removing through the iterator lets checked rows be dropped while the list is
                    // still being walked.
                    val iterator = mAdapter.data.iterator()
                    while (iterator.hasNext()) {
                        val chapterInfo = iterator.next()
                        if (chapterInfo.isChecked) {
                            iterator.remove()
                            // -1: the cancel callback of a removed row finds no row to change.
                            mAdapter.putPosition(chapterInfo.downurl, -1)
                            // Each checked row's Aria task is cancelled by its id once the row is
                            // gone.
                            Aria.download(context).load(chapterInfo.taskId).cancel(true)
                        }
                    }
                    // The rows after a removed one have moved up, so the url-to-row map follows.
                    for (index in mAdapter.data.indices) mAdapter.putPosition(mAdapter.data[index].downurl, index)
                    mAdapter.notifyDataSetChanged()
                    // With the checked rows gone, the check-all state is cleared; edit mode stays
                    // on.
                    isAllChecked = false
                    requireView().findViewById<ImageView>(R.id.iv_check_all)
                        .setImageResource(R.mipmap.ic_unselected_button)
                }
            })
    }

    /**
     * A null module or a taskId of -1 is ignored, so only a row with an Aria task is cancelled.
     */
    private fun cancelDownload(module: DownloadModule?) {
        module?.let {
            if(it.taskId!=-1L){
                Aria.download(context).load(it.taskId).cancel(true)
            }

        }
    }

    /**
     * Same guard as cancelDownload: a null module or id -1 sends nothing to Aria.
     */
    private fun stopDownload(module: DownloadModule?) {
        module?.let {
            if(it.taskId!=-1L){
                LogUtils.i("stopDownload: ${it.taskId}")

                Aria.download(context).load(it.taskId).stop()
            }
        }
    }

    /**
     * Creates a new Aria task for the url; the row learns its state from later callbacks, which
     * the adapter matches by url.
     */
    private fun startDownload(downloadUrl: String) {
        Aria.download(context).load(downloadUrl).create()
    }

    private fun resumeDownload(taskId: Long) {
        Aria.download(context).load(taskId).resume(true)
    }

    /**
     * These callbacks are reached from Aria only through the proxy class; each hands the task
     * entity to updateState so the matching row is redrawn.
     */
    fun onPre(task: DownloadTask) {
        mAdapter.updateState(task.entity)
        Log.i(
            TAG,
            "onPre --- taskName: ${task.taskName} --- state: ${task.state}"
        )
    }

    fun onWait(task: DownloadTask) {
        mAdapter.updateState(task.entity)
        Log.i(
            TAG,
            "onWait --- taskName: ${task.taskName} --- state: ${task.state}"
        )
    }

    fun taskStart(task: DownloadTask) {
        mAdapter.updateState(task.entity)
        // Start, resume, stop, fail and complete also toast through the view model; pre, wait and
        // cancel only update the row.
        viewModel?.updateViewState(UIState.STATE_TOAST, "${task.taskName} 开始下载")
        Log.i(
            TAG,
            "taskStart --- taskName: ${task.taskName} --- state: ${task.state}"
        )
    }

    fun taskResume(task: DownloadTask) {
        mAdapter.updateState(task.entity)
        viewModel?.updateViewState(UIState.STATE_TOAST, "${task.taskName} 重新开始下载")
        Log.i(
            TAG,
            "taskResume --- taskName: ${task.taskName} --- state: ${task.state}"
        )
    }

    fun taskStop(task: DownloadTask) {
        mAdapter.updateState(task.entity)
        viewModel?.updateViewState(UIState.STATE_TOAST, "${task.taskName} 暂停下载")
        Log.i(
            TAG,
            "taskStop --- taskName: ${task.taskName} --- state: ${task.state}"
        )
    }

    fun taskCancel(task: DownloadTask) {
        mAdapter.updateState(task.entity)
        Log.i(
            TAG,
            "taskCancel --- taskName: ${task.taskName} --- state: ${task.state}"
        )
    }

    fun taskFail(task: DownloadTask) {
        // A failed task means not everything is running, so the label returns to start-all before
        // the null check below.
        isAllStartDownload = false
        requireView().findViewById<TextView>(R.id.tv_all_start).text = "全部开始"
        Log.i(
            TAG,
            "taskFail --- taskName: ${task.taskName} --- state: ${task.state}"
        )
        // With no entity there is no row to match, so the toast and row update are skipped.
        task.entity ?: return
        viewModel?.updateViewState(UIState.STATE_TOAST, "${task.taskName} 下载失败")
        mAdapter.updateState(task.entity)
    }

    fun taskComplete(task: DownloadTask) {
        Log.i(
            TAG,
            "taskComplete --- taskName: ${task.taskName} --- state: ${task.state}"
        )
        viewModel?.updateViewState(UIState.STATE_TOAST, "${task.taskName} 下载完成")
        mAdapter.updateState(task.entity)
        // Setting the shared flag tells observers of videoDownloadLiveData that a download has
        // finished.
        sharedViewModel.videoDownloadLiveData.value = true
    }

    /**
     * Runs for progress updates during a download and changes only the row's progress, not its
     * state.
     */
    fun taskRunning(task: DownloadTask) {
        LogUtils.i("download speed: ${task.speed}")
        mAdapter.setProgress(task.entity)
    }

}
