/*
 * Shows the user's collected videos in a list and lets them open one or delete several. A manage
 * toggle switches the rows into edit mode. In edit mode a tap checks a row, and a header control
 * checks or clears them all. Delete gathers the checked rows' positions and video ids and sends
 * the ids to the view model. When its delete result arrives, the stored positions are dropped from
 * the adapter.
 */
package org.peltaren.zzzfun.ui.mine.collect

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ImmersionBar
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.base.BaseActivity
import org.peltaren.zzzfun.data.module.VideoCollectModule
import org.peltaren.zzzfun.databinding.ActivityVideoCollectBinding
import org.peltaren.zzzfun.ui.home.video.VideoDetailsActivity
import org.peltaren.zzzfun.util.StringUtils

class VideoCollectActivity : BaseActivity<VideoCollectViewModel>() {

    /**
     * True while rows show check icons; flipped by the manage button and read by the item click
     * handler to choose between opening a video and checking a row.
     */
    private var isEditMode: Boolean = false
    /**
     * Tracks whether the header check-all icon shows selected; set by the check-all control and
     * recomputed after each single-row toggle.
     */
    private var isAllChecked: Boolean = false
    /**
     * Assigned in initData; the LiveData observers registered in initViewModel dereference it, so
     * they must not fire before initData has run.
     */
    private lateinit var mAdapter: VideoCollectAdapter
    /**
     * Adapter positions of the rows sent for deletion, filled by the delete button and consumed
     * then cleared by the delete observer.
     */
    private var deleteIdList=ArrayList<Int>()//待删除的位置
    /**
     * The first access inflates the layout and makes it the content view, so whichever method
     * touches dataBinding first sets up the screen.
     */
    private val dataBinding: ActivityVideoCollectBinding by lazy {
        DataBindingUtil.setContentView<ActivityVideoCollectBinding>(
            this,
            R.layout.activity_video_collect
        )
    }

    override fun createViewModel(): VideoCollectViewModel {
        return ViewModelProviders.of(this).get(VideoCollectViewModel::class.java)
    }

    override fun initDatabinding() {
        dataBinding.viewModel =viewModel
    }

    override fun initViewModel() {
        viewModel?.apply {
            getCollectList()
            videoCollectLiveData.observe(this@VideoCollectActivity,object :Observer<List<VideoCollectModule>>{
                override fun onChanged(t: List<VideoCollectModule>?) {
                    mAdapter.setNewData(t)
                }
            })
            deleteCollectLiveData.observe(this@VideoCollectActivity,object :Observer<Boolean>{
                // The delivered Boolean is not read; any emission removes the recorded rows and
                // resets the header icon.
                override fun onChanged(t: Boolean?) {
                    findViewById<ImageView>(R.id.iv_check_all).setImageResource(R.mipmap.ic_unselected_button)
                    var list=ArrayList<VideoCollectModule>()
                    // Keeps every index not in deleteIdList, e.g. with five rows and deleteIdList
                    // [1, 3], rows 0, 2 and 4 remain; the indices refer to the data as it stood
                    // when delete was tapped.
                    for (i in 0 until mAdapter.data.size) {
                        if (!deleteIdList.contains(i)){
                            list.add(mAdapter.data[i])
                        }
                    }
                    mAdapter.setNewData(list)
                    // Cleared so the next delete starts from an empty set of positions.
                    deleteIdList.clear()
                }
            })
        }
    }

    override fun initData() {
        super.initData()
        ImmersionBar.with(this)
            .statusBarView(R.id.top_view)
            .statusBarDarkFont(false)
            .statusBarColor(R.color.color_33405B)
            .init()
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_manager).setOnClickListener {
            // Entering edit mode shows the bottom bar and marks every row visible so the adapter
            // draws its check icon.
            if (!isEditMode) {//编辑模式
                findViewById<TextView>(R.id.tv_manager).setText("取消")
                findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.VISIBLE
                //adapter刷新
                for (mVideoCollectModule in mAdapter.data) {
                    mVideoCollectModule.isVisible = true
                }
                mAdapter.notifyDataSetChanged()
            } else {//取消编辑模式
                // Leaving edit mode also unchecks every row and resets the check-all state, so a
                // later edit session starts with nothing selected.
                findViewById<TextView>(R.id.tv_manager).setText("管理")
                findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_check_all).setImageResource(R.mipmap.ic_unselected_button)
                isAllChecked = false
                //adapter刷新
                for (mVideoCollectModule in mAdapter.data) {
                    mVideoCollectModule.isVisible = false
                    mVideoCollectModule.isChecked = false
                }

                mAdapter.notifyDataSetChanged()
            }
            // Flipped after the branch, so the branch tests the mode that was active before the
            // tap.
            isEditMode = !isEditMode
        }
        mAdapter = VideoCollectAdapter()
        findViewById<RecyclerView>(R.id.refresh_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.refresh_view).adapter = mAdapter
        // The empty layout is attached to the RecyclerView's parent and shown while the list has
        // no rows.
        mAdapter.setEmptyView(
            R.layout.empty_video_collect,
            findViewById<RecyclerView>(R.id.refresh_view).parent as ViewGroup
        )
        findViewById<RecyclerView>(R.id.refresh_view).addOnItemTouchListener(object :
            OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val mVideoCollectModule = mAdapter.data.get(position)
                // Outside edit mode a tap opens the detail screen, passing the row's videoId under
                // the "video_id" extra.
                if (!isEditMode) {//非编辑模式点击跳转
                    val intent =
                        Intent(this@VideoCollectActivity, VideoDetailsActivity::class.java)
                    intent.putExtra("video_id", mVideoCollectModule.videoId)
                    startActivity(intent)
                } else {//编辑模式点击选择(勾选)
                    //选择时显示的 才可选择(勾选)
                    if(mVideoCollectModule.isVisible){
                        // Only rows made visible by edit mode can be toggled.
                        mVideoCollectModule.isChecked = !mVideoCollectModule.isChecked
                        mAdapter.notifyItemChanged(position)
                        // Counts checked rows after the toggle; when the count equals the row
                        // count, e.g. 3 of 3, the header switches to selected, otherwise to
                        // unselected.
                        var checkCount = 0
                        for (mVideoCollectModule in mAdapter.data) {
                            if (mVideoCollectModule.isChecked) {
                                checkCount++
                            }
                        }
                        if (checkCount == mAdapter.data.size) {
                            isAllChecked = true
                            findViewById<ImageView>(R.id.iv_check_all).setImageResource(R.mipmap.ic_selected_button)
                        } else {
                            isAllChecked = false
                            findViewById<ImageView>(R.id.iv_check_all).setImageResource(R.mipmap.ic_unselected_button)
                        }
                    }
                }
            }
        })
        findViewById<LinearLayout>(R.id.ll_check).setOnClickListener {
            // With no rows the control does nothing, so an empty list is never marked all-checked.
            if (mAdapter.data.size==0){
                return@setOnClickListener
            }
            // Sets every row's isChecked to the opposite of the current all-checked state and
            // redraws the whole list.
            if (isAllChecked) {//全选状态
                findViewById<ImageView>(R.id.iv_check_all).setImageResource(R.mipmap.ic_unselected_button)
                //adapter刷新
                for (mVideoCollectModule in mAdapter.data) {
                    mVideoCollectModule.isChecked = false
                }
                mAdapter.notifyDataSetChanged()
            } else {//全不选状态
                findViewById<ImageView>(R.id.iv_check_all).setImageResource(R.mipmap.ic_selected_button)
                //adapter刷新
                for (mVideoCollectModule in mAdapter.data) {
                    mVideoCollectModule.isChecked = true
                }
                mAdapter.notifyDataSetChanged()
            }
            isAllChecked = !isAllChecked
        }
        findViewById<TextView>(R.id.tv_delete).setOnClickListener {
            val ids=ArrayList<String>()
            // Records the position and id of each checked row in list order.
            for (i in 0 until mAdapter.data.size) {
                val mVideoCollectModule = mAdapter.data[i]
                if (mVideoCollectModule.isChecked){
                    //记录已经选择的位置和id
                    deleteIdList.add(i)
                    ids.add(mVideoCollectModule.videoId)
                }
            }
            //拼接id
            var id=""
            // Joins the ids with commas: a single id stays as is; otherwise each earlier id is put
            // in front with a trailing comma and the last is appended, so ["a", "b", "c"] becomes
            // "b,a,c".
            for (i in ids.indices) {
                val videoId = ids[i]
                if (ids.size==1){
                    id=videoId
                }else if (i ==(ids.size -1)){
                   id+=videoId
                }else{
                    id="$videoId,$id"
                }
            }
            //删除
            if (!StringUtils.isEmpty(id)) {
                // Sent only when at least one row is checked; the rows leave the list later, in
                // the deleteCollectLiveData observer.
                viewModel?.deleteCollect(id)//接口请求
            }
        }
    }
}
