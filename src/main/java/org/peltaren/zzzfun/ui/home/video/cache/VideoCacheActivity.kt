/*
 * Shows a six-column grid of episodes for one video, marks each episode that already has a
 * download task, and starts a new download when an unmarked episode is tapped. initData reads the
 * video id from the intent, sets up the list and registers with Aria. initViewModel asks the view
 * model for the episode list and observes two streams: the list itself, and per-episode video
 * details. Those details pass through a storage permission request and a network check before
 * reaching startDownloadVideo. Each CacheModule's cached mark comes from matching its childid
 * against the JSON stored in each Aria task, both when the list arrives and on every onResume.
 */
package org.peltaren.zzzfun.ui.home.video.cache

import android.Manifest
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arialyy.annotations.Download
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.task.DownloadTask
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.base.BaseActivity
import org.peltaren.zzzfun.base.UIState
import org.peltaren.zzzfun.data.module.DownloadModule
import org.peltaren.zzzfun.databinding.ActivityVideoCacheBinding
import org.peltaren.zzzfun.ui.home.video.cache.download.VideoDownloadActivity
import org.peltaren.zzzfun.util.ApplyPermissionCallback
import org.peltaren.zzzfun.util.LogUtils
import org.peltaren.zzzfun.util.MMKVUtils
import org.peltaren.zzzfun.util.NetworkUtils
import org.peltaren.zzzfun.util.PermissionUtils
import org.peltaren.zzzfun.widget.CustomDialog
import org.peltaren.zzzfun.widget.OnPositiveButtonCallback

class VideoCacheActivity : BaseActivity<VideoCacheViewModel>() {

    /**
     * Log tag shared by the Aria callback methods below.
     */
    val TAG = "download-test"
    private var videoId: String = ""
    private lateinit var mAdapter: VideoCacheAdapter
    /**
     * The first read of this property inflates the layout and sets it as the activity's content
     * view.
     */
    private val dataBinding: ActivityVideoCacheBinding by lazy {
        DataBindingUtil.setContentView<ActivityVideoCacheBinding>(
            this, R.layout.activity_video_cache
        )
    }
    override fun createViewModel(): VideoCacheViewModel {
        return ViewModelProviders.of(this).get(VideoCacheViewModel::class.java)
    }

    override fun initDatabinding() {
        dataBinding.viewModel = viewModel
    }

    override fun initViewModel() {
        // getCacheList gets whatever videoId holds at this moment, so it relies on initData having
        // already copied the video_id extra.
        viewModel?.run {
            getCacheList(videoId)
            cacheListLiveData.observe(this@VideoCacheActivity, Observer {

                // Each Aria task keeps a DownloadModule as JSON in its str field, and any list
                // item whose childid equals a task's childid is flagged as cached. For example,
                // tasks for childids a and b against items a and c flag only a. This observer only
                // ever sets the flag to true; clearing happens in onResume.
                val taskList = Aria.download(this@VideoCacheActivity).taskList
                if (taskList!=null){
                    for (downloadEntity in taskList) {
                        val downloadModule = Gson().fromJson(
                            downloadEntity.str,
                            DownloadModule::class.java
                        )
                        for (cacheModule in it) {
                            if(downloadModule.childid == cacheModule.childid){
                                cacheModule.isCacheSuccess = true
                            }
                        }
                    }

                }

                mAdapter.setNewData(it)
            })

            videoDownloadLiveData.observe(this@VideoCacheActivity, Observer {
                LogUtils.i("视频信息：$it")
                it?.let {videoModule->
                    videoModule.childlist.videoid=videoModule.videoid
                    videoModule.childlist.videoClass=videoModule.videoClass
                    videoModule.childlist.videoname=videoModule.videoname
                    videoModule.childlist.videopic=videoModule.videopic
                    videoModule.childlist.videoremarks=videoModule.videoremarks

                    PermissionUtils.applyPermission(this@VideoCacheActivity,object: ApplyPermissionCallback{
                        override fun onGranted() {
                            //检查网络是否允许4G下载
                            if(MMKVUtils.isEnableDownloadBy4G()){
                                viewModel?.startDownloadVideo(this@VideoCacheActivity,videoModule.childlist)
                            }else{
                                //检查网络是否可用
                                if(!NetworkUtils.isNetworkAvailable(this@VideoCacheActivity)){
                                    viewModel?.updateViewState(UIState.STATE_TOAST,"请检查您的网络配置")
                                }else{
                                    if (NetworkUtils.isActiveNetworkWifi(this@VideoCacheActivity)) {
                                        viewModel?.startDownloadVideo(this@VideoCacheActivity,videoModule.childlist)
                                    }else{
                                        // On mobile data the user is asked first, and only the
                                        // positive button starts the download. It also saves the
                                        // 4G choice in MMKV, so later downloads skip this dialog.
                                        CustomDialog.showDialog(this@VideoCacheActivity, "下载视频","是否允许4G网络下下载视频",object:OnPositiveButtonCallback{
                                            override fun onTap(){
                                                MMKVUtils.saveDownloadBy4G(true)
                                                viewModel?.startDownloadVideo(this@VideoCacheActivity,videoModule.childlist)
                                            }
                                        })
                                    }
                                }
                            }
                        }

                        override fun onDenied() {
                            viewModel?.updateViewState(UIState.STATE_TOAST, "没有文件读写权限")
                        }

                    },*needPermissions)
                }

            })
        }
    }

    /**
     * Spread with * into applyPermission's varargs; write access to external storage is the only
     * permission requested.
     */
    var needPermissions = arrayOf<String>(
        Manifest.permission.WRITE_EXTERNAL_STORAGE);


    /**
     * Rebuilds every item's flag from Aria's current tasks, so a mark set by a tap survives only
     * if a task with that childid exists now. If there are no tasks at all, every item is cleared.
     * For example, items a, b and c with tasks for a and c end with a and c marked and b cleared.
     */
    override fun onResume() {
        super.onResume()
        var taskList = Aria.download(this).taskList
        if (taskList != null&&taskList.isNotEmpty()){
            val childIds = arrayListOf<String>()
            for (downloadEntity in taskList) {
                val downloadModule = Gson().fromJson(
                    downloadEntity.str,
                    DownloadModule::class.java
                )
                childIds.add(downloadModule.childid)
            }
            val data = mAdapter.data
            for (cacheModule in data) {
                cacheModule.isCacheSuccess = childIds.contains(cacheModule.childid)
            }
            mAdapter.notifyDataSetChanged()

        }else{
            val data = mAdapter.data
            for (cacheModule in data) {
                cacheModule.isCacheSuccess = false
            }
            mAdapter.notifyDataSetChanged()
        }

    }

    override fun initData() {
        //注册下载监听器
        Aria.download(this).register()
        super.initData()
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_33405B)
            .statusBarDarkFont(false)
            .statusBarView(R.id.top_view)
            .init()

        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener {
            finish()
        }

        intent?.run {
            // Without this extra, videoId keeps its initial value.
            if (hasExtra("video_id")) {
                videoId = getStringExtra("video_id")
            }
        }

        mAdapter = VideoCacheAdapter()
        val gridLayoutManager = GridLayoutManager(this, 6)
        findViewById<RecyclerView>(R.id.refresh_view).layoutManager =
            gridLayoutManager
        findViewById<RecyclerView>(R.id.refresh_view).adapter = mAdapter
        mAdapter.setEmptyView(R.layout.empty_list, findViewById<RecyclerView>(R.id.refresh_view).parent as ViewGroup )

        // Non-VIP users lose the button that opens the download list. When the list is empty they
        // see the no-permission layout instead of the normal empty view.
        if (MMKVUtils.isVip().not()) {
            findViewById<CardView>(R.id.check_cache).visibility = View.GONE
            mAdapter.setEmptyView(R.layout.item_no_permission,findViewById<RecyclerView>(R.id.refresh_view).parent as ViewGroup   )
        }


        findViewById<RecyclerView>(R.id.refresh_view).addOnItemTouchListener(object :
            OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Only an unmarked item triggers a URL request. The item is marked straight away,
                // before any task exists, so a second tap does nothing until onResume clears the
                // mark for lack of a matching task.
                val cacheModule = mAdapter.data.get(position)
                if(cacheModule.isCacheSuccess.not()){
                    viewModel?.getVideoDownloadUrl(cacheModule.downid, cacheModule.ji, cacheModule.childid, position)
                    cacheModule.isCacheSuccess = true
                    mAdapter.notifyItemChanged(position)
                }
            }
        })

        findViewById<CardView>(R.id.check_cache).setOnClickListener {
            val intent = Intent(this, VideoDownloadActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * These Aria callbacks only log the task name and state; none of them changes the list.
     */
    @Download.onPre
    fun onPre(task: DownloadTask) {
        Log.i(TAG, "onPre --- taskName: ${task.taskName} --- state: ${task.state}")
    }

    @Download.onWait
    fun onWait(task: DownloadTask) {
        Log.i(TAG, "onWait --- taskName: ${task.taskName} --- state: ${task.state}")
    }

    @Download.onTaskStart
    fun taskStart(task: DownloadTask) {
        Log.i(
            TAG,
            "taskStart --- taskName: ${task.taskName} --- state: ${task.state}"
        )
    }

    @Download.onTaskResume
    fun taskResume(task: DownloadTask) {
        Log.i(
            TAG,
            "taskResume --- taskName: ${task.taskName} --- state: ${task.state}"
        )
    }

    @Download.onTaskStop
    fun taskStop(task: DownloadTask) {
        Log.i(
            TAG,
            "taskStop --- taskName: ${task.taskName} --- state: ${task.state}"
        )
    }

    @Download.onTaskCancel
    fun taskCancel(task: DownloadTask) {
        Log.i(
            TAG,
            "taskCancel --- taskName: ${task.taskName} --- state: ${task.state}"
        )
    }

    @Download.onTaskFail
    fun taskFail(task: DownloadTask) {
        Log.i(
            TAG,
            "taskFail --- taskName: ${task.taskName} --- state: ${task.state}"
        )

        if (task.entity == null) {
            return
        }
    }

    @Download.onTaskComplete
    fun taskComplete(task: DownloadTask){
        Log.i(
            TAG,
            "taskComplete --- taskName: ${task.taskName} --- state: ${task.state}"
        )

    }

    @Download.onTaskRunning
    fun taskRunning(task: DownloadTask){
        // Runs repeatedly while a task is active and logs its current speed through LogUtils
        // instead of TAG.
        LogUtils.i("download speed: ${task.speed}")
    }
}
