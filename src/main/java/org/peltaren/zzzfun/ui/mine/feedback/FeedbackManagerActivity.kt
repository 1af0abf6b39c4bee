/*
 * Shows the user's feedback entries in a list and lets them be selected and deleted in an edit
 * mode. Entries come from VideoFeedbackViewModel through feedbackListLiveData into
 * FeedbackAdapter. The manage label toggles edit mode, which sets each entry's isVisible and
 * isChecked flags and redraws the list. Row taps and the select-all row keep isAllChecked and the
 * select-all icon in step with those flags. Deleting joins the gbookid values of checked entries
 * into one string for the view model, remembers their list positions in deleteIdList, and drops
 * those positions locally once deleteFeedbackLiveData emits.
 */
package org.peltaren.zzzfun.ui.mine.feedback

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
import org.peltaren.zzzfun.data.module.FeedbackModule
import org.peltaren.zzzfun.databinding.ActivityFeedbackManagerBinding
import org.peltaren.zzzfun.ui.home.video.feedback.VideoFeedbackActivity
import org.peltaren.zzzfun.ui.home.video.feedback.VideoFeedbackViewModel
import org.peltaren.zzzfun.util.StringUtils
import org.peltaren.zzzfun.widget.TitleBar

class FeedbackManagerActivity : BaseActivity<VideoFeedbackViewModel>(){
    /**
     * Assigned in initData; the list observers in initViewModel also write to it.
     */
    private lateinit var mAdapter: FeedbackAdapter
    private var isEditMode = false
    /**
     * Decides whether the select-all row clears or sets every check; toggled by that row and
     * recomputed on each row tap.
     */
    private var isAllChecked = false
    private var videoName = "" //视频名称
    /**
     * List positions, not gbookid values, of the entries checked at the last delete tap; the
     * delete observer filters by these.
     */
    private var deleteIdList = ArrayList<Int>()

    private val dataBinding by lazy {
        DataBindingUtil.setContentView<ActivityFeedbackManagerBinding>(this, R.layout.activity_feedback_manager)
    }

    override fun createViewModel(): VideoFeedbackViewModel {
        return ViewModelProviders.of(this).get(VideoFeedbackViewModel::class.java)
    }


    override fun initDatabinding() {
        dataBinding.viewModel = viewModel
    }

    override fun initViewModel() {
        viewModel?.apply {
            // Requesting before observing still works, because LiveData hands its latest value to
            // an observer once it becomes active.
            getFeedbackList()
            feedbackListLiveData.observe(this@FeedbackManagerActivity, Observer {
                mAdapter.setNewData(it)
            })
            // After a delete result, rebuild the list without the recorded positions; e.g. four
            // entries with deleteIdList [1, 3] leave those at 0 and 2.
            deleteFeedbackLiveData.observe(this@FeedbackManagerActivity, Observer {
                val iv_check_all = findViewById<ImageView>(R.id.iv_check_all)
                iv_check_all.setImageResource(R.mipmap.ic_unselected_button)
                val newList = ArrayList<FeedbackModule>()
                for (i in mAdapter.data.indices) {
                    if (!deleteIdList.contains(i)) newList.add(mAdapter.data[i])
                }
                mAdapter.setNewData(newList)
            })
        }
    }

    override fun initData() {
        super.initData()
        //获取传递的视频名称
        if (intent != null) {
            if (intent.hasExtra("video_name")) {
                // This name is passed on when the user opens VideoFeedbackActivity from the title
                // bar.
                videoName = intent.getStringExtra("video_name")!!
            }
        }

        ImmersionBar.with(this).statusBarDarkFont(false)
                .statusBarColor(R.color.color_33405B)
                .statusBarView(R.id.top_view)
                .init()
        val ll_back = findViewById<LinearLayout>(R.id.ll_back)
        ll_back.setOnClickListener(View.OnClickListener {
            finish()
        })
        val titleBar = findViewById<TitleBar>(R.id.titleBar)
        titleBar.setOnTitleBarChildViewClickListener(object : TitleBar.OnTitleBarChildViewClickListener {
            override fun onClick(view: View) {
                when (view.id) {
                    R.id.titleBar_rightImg_id -> {
                        val intent = Intent(this@FeedbackManagerActivity, VideoFeedbackActivity::class.java)
                        intent.putExtra("video_name", videoName)
                        startActivity(intent)
                    }
                }
            }
        })
        val tv_manager = findViewById<TextView>(R.id.tv_manager)
        // Entering edit mode relabels the button, shows the bottom bar and reveals every check
        // icon; leaving it also unchecks everything and resets the select-all state, so the next
        // session starts clear.
        tv_manager.setOnClickListener(View.OnClickListener {
            if (!isEditMode) {
                val tv_manager = findViewById<TextView>(R.id.tv_manager)
                tv_manager.text = "取消"
                val ll_bottom = findViewById<LinearLayout>(R.id.ll_bottom)
                ll_bottom.visibility = View.VISIBLE
                for (feedbackModule in mAdapter.data) {
                    feedbackModule.isVisible = true
                }
                mAdapter.notifyDataSetChanged()
            } else {
                val tv_manager = findViewById<TextView>(R.id.tv_manager)
                tv_manager.text = "管理"
                val ll_bottom = findViewById<LinearLayout>(R.id.ll_bottom)
                ll_bottom.visibility = View.GONE
                val iv_check_all = findViewById<ImageView>(R.id.iv_check_all)
                iv_check_all.setImageResource(R.mipmap.ic_unselected_button)
                isAllChecked = false
                for (feedbackModule in mAdapter.data) {
                    feedbackModule.isVisible = false
                    feedbackModule.isChecked = false
                }
                mAdapter.notifyDataSetChanged()
            }
            // Flipped after the branch, so each branch reads the mode that was active before the
            // tap.
            isEditMode = !isEditMode
        })
        //RecyclerView
        mAdapter = FeedbackAdapter()
        val refresh_view = findViewById<RecyclerView>(R.id.refresh_view)
        refresh_view.layoutManager = LinearLayoutManager(this)
        refresh_view.adapter = mAdapter
        // The empty view is attached to the RecyclerView's parent and shows while the adapter has
        // no data.
        mAdapter.setEmptyView(R.layout.empty_feed_back, refresh_view.parent as ViewGroup)
        refresh_view.addOnItemTouchListener(object : OnItemClickListener() {
            public override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val feedbackModule: FeedbackModule = mAdapter.data[position]
                // Taps change a check only in edit mode, when isVisible is set; outside it they do
                // nothing.
                if (feedbackModule.isVisible) {
                    feedbackModule.isChecked = !feedbackModule.isChecked
                    mAdapter.notifyItemChanged(position)
                    // Recount all checks after each tap: with three entries all checked, count
                    // equals size 3 and select-all turns on; unchecking one drops it to 2 and
                    // turns it off.
                    var count = 0
                    for (feedbackModule_item in mAdapter.data) {
                        if (feedbackModule_item.isChecked) {
                            count++
                        }
                    }
                    if (count == mAdapter.data.size) {
                        isAllChecked = true
                        val iv_check_all = findViewById<ImageView>(R.id.iv_check_all)
                        iv_check_all.setImageResource(R.mipmap.ic_selected_button)
                    } else {
                        isAllChecked = false
                        val iv_check_all = findViewById<ImageView>(R.id.iv_check_all)
                        iv_check_all.setImageResource(R.mipmap.ic_unselected_button)
                    }
                }
            }
        })
        //全部选中
        val ll_check = findViewById<LinearLayout>(R.id.ll_check)
        ll_check.setOnClickListener(View.OnClickListener {
            // With no entries there is nothing to select, so the tap is ignored and isAllChecked
            // stays false.
            if (mAdapter.data.size == 0) {
                return@OnClickListener
            }
            if (isAllChecked) {
                val iv_check_all = findViewById<ImageView>(R.id.iv_check_all)
                iv_check_all.setImageResource(R.mipmap.ic_unselected_button)
                for (feedbackModule in mAdapter.data) {
                    feedbackModule.isChecked = false
                }
                mAdapter.notifyDataSetChanged()
            } else {
                val iv_check_all = findViewById<ImageView>(R.id.iv_check_all)
                iv_check_all.setImageResource(R.mipmap.ic_selected_button)
                for (feedbackModule in mAdapter.data) {
                    feedbackModule.isChecked = true
                }
                mAdapter.notifyDataSetChanged()
            }
            // As with edit mode, the flag flips after the branch that read it.
            isAllChecked = !isAllChecked
        })
        //删除
        val tv_delete = findViewById<TextView>(R.id.tv_delete)
        tv_delete.setOnClickListener(View.OnClickListener { // gbookid拼接
            // Start a fresh position list on each tap, so the delete observer removes only entries
            // chosen this time.
            deleteIdList = ArrayList()
            val list = ArrayList<String>()
            for (i in mAdapter.data.indices) {
                if (mAdapter.data[i].isChecked) {
                    deleteIdList.add(i)
                    list.add(mAdapter.data[i].gbookid!!)
                }
            }
            var gbookid = ""
            // Joins the ids with commas and no trailing comma. Trace with [a, b, c]: i=0 gives
            // "a,", i=1 prepends to give "b,a,", and the last appends to give "b,a,c". A single id
            // is used as it is, and [a, b] gives "a,b".
            for (i in list.indices) {
                gbookid = if (list.size == 1) {
                    list[i]
                } else {
                    if (i == list.size - 1) {
                        gbookid + list[i]
                    } else {
                        list[i] + "," + gbookid
                    }
                }
            }
            // An empty string means nothing was checked, so no request is sent.
            if (!StringUtils.isEmpty(gbookid)) viewModel?.deleteFeedback(gbookid)
        })
    }
}
