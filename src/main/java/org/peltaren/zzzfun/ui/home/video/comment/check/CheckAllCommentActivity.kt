/*
 * Shows one comment and its replies in a single list and lets the user reply to it. initData reads
 * commId and video_id from the intent and registers three item binders on a MultiTypeAdapter. It
 * then asks the view model for the list of commId. Results arrive on commentListLiveData and
 * replace the contents of commentList in place. A reply arriving on
 * shareViewModel.secondReplyLiveData is sent through replyComment. On success the list is reloaded
 * and the new ReplyModule is published on secondReplySuccessLiveData.
 */
package org.peltaren.zzzfun.ui.home.video.comment.check

import android.content.Intent
import android.view.View
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.qmuiteam.qmui.util.QMUIStatusBarHelper

import kotlinx.android.synthetic.main.activity_check_all_comment.*

import me.drakeet.multitype.MultiTypeAdapter

import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.base.BaseActivity
import org.peltaren.zzzfun.data.module.ReplyModule
import org.peltaren.zzzfun.data.module.VideoCommentModule
import org.peltaren.zzzfun.databinding.ActivityCheckAllCommentBinding
import org.peltaren.zzzfun.ui.home.video.comment.DividerCommentAdapter
import org.peltaren.zzzfun.ui.home.video.comment.reply.ReplyCommentActivity
import org.peltaren.zzzfun.util.MMKVUtils

/**
 * 查看全部评论
 */
class CheckAllCommentActivity : BaseActivity<CheckCommentViewModel>() {
    /**
     * Built when a reply is sent and published once the view model reports success.
     */
    private var replyModule: ReplyModule? = null
    /**
     * The first access, in initDatabinding, calls setContentView with the layout.
     */
    private val dataBinding: ActivityCheckAllCommentBinding by lazy {
        DataBindingUtil.setContentView<ActivityCheckAllCommentBinding>(this, R.layout.activity_check_all_comment)
    }

    private lateinit var multiTypeAdapter: MultiTypeAdapter

    private lateinit var childCommentAdapter: CheckCommentChildAdapter

    private lateinit var parentCommentAdapter: CheckCommentParentAdapter

    private lateinit var dividerCommentAdapter: DividerCommentAdapter

    private var commId: String = ""

    private var videoId: String = ""

    private var replyId: String = ""

    /**
     * Author name of the shown comment, taken from commentLiveData and passed to
     * ReplyCommentActivity as reply_user_name.
     */
    private var userName = ""

    /**
     * This same list object becomes the adapter's items, so it must be changed in place rather
     * than replaced.
     */
    private var commentList = mutableListOf<Any>()

    override fun createViewModel(): CheckCommentViewModel {
        // Constructed directly rather than through a ViewModelProvider.
        return CheckCommentViewModel()
    }

    override fun initDatabinding() {
        dataBinding.viewModel = viewModel
    }

    override fun initViewModel() {
        viewModel?.apply {
            commentLiveData.observe(this@CheckAllCommentActivity, Observer {
                userName = it.commName
            })
            commentListLiveData.observe(this@CheckAllCommentActivity, Observer{
                // Clearing and then adding keeps the adapter's list reference; a reload after a
                // reply swaps the old rows for the fresh ones.
                if (commentList.isNotEmpty()){
                    commentList.clear()
                }
                commentList.addAll(it)
                multiTypeAdapter.notifyDataSetChanged()
            })
            secondReplyLiveData.observe(this@CheckAllCommentActivity, Observer{
                // After a successful reply, the list is fetched again and scrolled to the top so
                // the new reply is shown.
                viewModel?.getCommentList(commId = commId)
                recycler_view.scrollToPosition(0)
                shareViewModel.secondReplySuccessLiveData.value = replyModule

            })

        }
        shareViewModel.secondReplyLiveData.observe(this, Observer {
            // The reply's author is the locally stored user name, and its content is the text
            // posted on the shared LiveData.
            replyModule = ReplyModule(repName =  MMKVUtils.getUserName(),repContent = it,commId = commId)
            viewModel?.replyComment(videoId = videoId ,commentId = commId,commentContent = it)
        })
    }
    fun dialPhoneMethod(view: View) {
        // Shows a long toast saying the report was received.
        Toast.makeText(this, "我们已经收到您的举报,将会尽快处理", Toast.LENGTH_LONG).show()
    }

    override fun initData() {
        super.initData()
        QMUIStatusBarHelper.translucent(this)
        if (intent != null){
            // Missing extras leave commId and videoId as empty strings.
            if (intent.hasExtra("commId")){
                commId = intent.getStringExtra("commId")
            }
            if (intent.hasExtra("video_id")){
                videoId  = intent.getStringExtra("video_id")
            }

        }
        tv_comment_substitute.setOnClickListener {
            val intent = Intent(this, ReplyCommentActivity::class.java).apply {
                putExtra("reply_user_name", userName)
            }
            startActivity(intent)
        }

        ll_close.setOnClickListener {
            finish()
        }
        recycler_view.layoutManager = LinearLayoutManager(this)
        parentCommentAdapter = CheckCommentParentAdapter()
        childCommentAdapter = CheckCommentChildAdapter()
        dividerCommentAdapter = DividerCommentAdapter()
        multiTypeAdapter = MultiTypeAdapter()
        // Rows are bound by item class: VideoCommentModule uses the parent binder, ReplyModule the
        // child binder, and String entries become divider rows.
        multiTypeAdapter.register(VideoCommentModule::class.java, parentCommentAdapter)
        multiTypeAdapter.register(ReplyModule::class.java, childCommentAdapter)
        multiTypeAdapter.register(String::class.java, dividerCommentAdapter)
        multiTypeAdapter.items = commentList
        recycler_view.adapter = multiTypeAdapter;
        // Initial load; the reply flow calls this again after each successful reply.
        viewModel?.getCommentList(commId = commId)

    }
}
