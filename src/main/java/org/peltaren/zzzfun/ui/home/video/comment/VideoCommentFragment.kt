/*
 * Shows the paged comment list for one video and lets the user post a comment, reply to one or
 * open a full reply thread. Parent comments (VideoCommentModule), reply rows (ReplyModule) and
 * String dividers share one list, commentList, which is also the item list of a MultiTypeAdapter,
 * so every change to it needs a matching notify call. Pull-to-refresh, load-more and a sent
 * comment set page, isRefresh and hasNextPage before asking the view model for a page, and the
 * commentListLiveData observer uses those flags to decide whether to replace the list or append to
 * it. Text for a new comment or reply comes back through sharedViewModel, which starts the send or
 * reply call, and each success observer then reloads the list or edits it in place.
 */
package org.peltaren.zzzfun.ui.home.video.comment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.jd.tiktok.app.BaseFragment
import com.scwang.smartrefresh.layout.constant.RefreshState
import kotlinx.android.synthetic.main.fragment_video_comment.*
import me.drakeet.multitype.MultiTypeAdapter
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.data.module.ReplyModule
import org.peltaren.zzzfun.data.module.VideoCommentModule
import org.peltaren.zzzfun.databinding.FragmentVideoCommentBinding
import org.peltaren.zzzfun.ui.home.video.comment.add.AddCommentActivity
import org.peltaren.zzzfun.ui.home.video.comment.check.CheckAllCommentActivity
import org.peltaren.zzzfun.ui.visitor.LoginActivity
import org.peltaren.zzzfun.util.LogUtils
import org.peltaren.zzzfun.util.MMKVUtils
import ru.whalemare.sheetmenu.SheetMenu

class VideoCommentFragment : BaseFragment<VideoCommentViewModel>() {

    private lateinit var dataBinding: FragmentVideoCommentBinding
    lateinit var multiTypeAdapter: MultiTypeAdapter

    private var videoId: String? = ""
    /**
     * Adapter index of the row being replied to or opened. A reply to the comment at index 3 is
     * inserted at index 4, and a second-level reply result replaces the row at this index.
     */
    var replyPosition = 0
    private lateinit var parentCommentAdapter: ParentCommentAdapter
    private lateinit var childCommentAdapter: ChildCommentAdapter
    private lateinit var dividerCommentAdapter: DividerCommentAdapter
    /**
     * Set when the reply entry of the sheet menu is chosen, and read when the reply text arrives,
     * so both steps must refer to the same comment.
     */
    var replyId = ""
    var replyName = ""
    var replyContent = ""

    /**
     * Page numbers start at 1. Load-more raises the page before its request, refresh and a sent
     * comment reset it to 1, and a failed load-more lowers it again.
     */
    private var page = 1
    private var isRefresh: Boolean = true
    /**
     * Becomes false only when a load-more returns an empty page. After that, load-more just shows
     * the no-more-data footer.
     */
    private var hasNextPage: Boolean = true
    private var commentList = ArrayList<Any>()

    companion object {
        // The id is stored under "video_id", the key that initData reads back.
        fun instance(videoId: String): VideoCommentFragment {
            val commentFragment = VideoCommentFragment()
            val bundle = Bundle()
            bundle.putString("video_id", videoId)
            commentFragment.arguments = bundle
            return commentFragment
        }
    }

    override fun createLayout(): Int {
        return R.layout.fragment_video_comment
    }

    override fun createViewModel(): VideoCommentViewModel {
        return ViewModelProviders.of(this).get(VideoCommentViewModel::class.java)
    }

    override fun initDatabinding(view: View) {
        // The view must come from a data-binding layout, or the non-null assertion throws.
        dataBinding = DataBindingUtil.bind(view)!!
        dataBinding.viewModel = viewModel
    }

    override fun initViewModel() {
        viewModel?.let {
            // onLazyInitView asks for the same first page again. Because isRefresh is still true,
            // a second result replaces the first instead of duplicating it.
            it.getCommentList(page, videoId.toString(), false)
            it.commentListLiveData.observe(this, Observer { commentList ->
                if (refresh_layout.state == RefreshState.Refreshing) {
                    refresh_layout.finishRefresh()
                }
                // isRefresh stays as the last gesture set it. It is true until a load-more occurs
                // and becomes true again only on pull-to-refresh or a sent comment, so any result
                // that arrives in between is appended.
                if (isRefresh) {
                    if (this.commentList.isNotEmpty()) {
                        this.commentList.clear()
                    }
                    this.commentList.addAll(commentList)
                    multiTypeAdapter.notifyDataSetChanged()
                    if (hasNextPage) {
                        refresh_layout.finishLoadMore()
                    } else {
                        refresh_layout.finishLoadMoreWithNoMoreData()
                    }
                } else {
                    // An empty page ends paging, and the page number stays where it is. If page 3
                    // comes back empty, page stays 3 and hasNextPage becomes false.
                    if (commentList.isEmpty()) {
                        hasNextPage = false
                        refresh_layout.finishLoadMoreWithNoMoreData()
                    } else {
                        this.commentList.addAll(commentList)
                        multiTypeAdapter.notifyDataSetChanged()
                        refresh_layout.finishLoadMore()
                    }
                }
            })
            it.sendCommentLiveData.observe(this, Observer {
                // After a new comment is sent, the list scrolls to the top and starts again from
                // page 1, as a pull-to-refresh does.
                refresh_view.scrollToPosition(0)
                page = 1
                isRefresh = true
                hasNextPage = true
                viewModel?.getCommentList(page, videoId.toString(), false)
            })
            // The reply is shown without reloading: a local row with the current user name, the
            // typed text and replyId goes directly under the parent comment.
            it.replyCommentLiveData.observe(this, Observer {
                val commentData = ReplyModule(
                    MMKVUtils.getUserName(), replyContent, replyId
                )
                commentList.add(replyPosition + 1, commentData)
                multiTypeAdapter.setItems(commentList)
                multiTypeAdapter.notifyItemRangeInserted(replyPosition + 1, 1)
            })
            // On a failed load-more the page number is rolled back. If page 2 became 3 and the
            // request failed, page returns to 2, so the next load-more asks for 3 again. A failed
            // refresh only closes the indicator.
            it.toastLiveData.observe(this, Observer { message ->
                if (refresh_layout.state == RefreshState.Refreshing) {
                    refresh_layout.finishRefresh()
                } else if (refresh_layout.state == RefreshState.Loading) {
                    if (hasNextPage) {
                        page -= 1
                    }
                    refresh_layout.finishLoadMore()
                }
            })
        }

        // Text of a new top-level comment posted on the shared view model is sent for this video.
        sharedViewModel.commentLiveData.observe(this, Observer {
            viewModel?.sendComment(videoId.toString(), it)
        })
        // replyContent is kept so that the reply observer can build the inserted row from the same
        // text.
        sharedViewModel.replyCommentLiveData.observe(this, Observer {
            replyContent = it
            viewModel?.replyComment(videoId.toString(), replyId, replyContent)
        })
        // The posted object replaces the row at replyPosition, so the list size stays the same and
        // only that row is redrawn.
        sharedViewModel.secondReplySuccessLiveData.observe(this, Observer {
            commentList[replyPosition] = it
            multiTypeAdapter.setItems(commentList)
            multiTypeAdapter.notifyItemChanged(replyPosition)
        })
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        viewModel?.getCommentList(page, videoId.toString(), false)
    }

    override fun initData() {
        super.initData()
        // videoId stays empty unless the fragment was created with a "video_id" argument, as
        // instance does.
        arguments?.run {
            if (containsKey("video_id")) {
                videoId = getString("video_id")
            }
        }

        refresh_view.layoutManager = LinearLayoutManager(requireContext())
        parentCommentAdapter = ParentCommentAdapter()
        childCommentAdapter = ChildCommentAdapter()
        dividerCommentAdapter = DividerCommentAdapter()
        multiTypeAdapter = MultiTypeAdapter()
        // The class of each item selects its row binder, so only these three types can be put in
        // commentList.
        multiTypeAdapter.register(VideoCommentModule::class.java, parentCommentAdapter)
        multiTypeAdapter.register(ReplyModule::class.java, childCommentAdapter)
        multiTypeAdapter.register(String::class.java, dividerCommentAdapter)

        multiTypeAdapter.items = commentList
        refresh_view.adapter = multiTypeAdapter
        childCommentAdapter.onItemChildClickListener = object :
            ChildCommentAdapter.OnItemChildClickListener {
            // Guests are sent to login. Logged-in users open the whole thread of this reply's
            // comment, and replyPosition is kept for the row update that may follow.
            override fun onItemChildClick(view: View, data: ReplyModule, position: Int) {
                if (MMKVUtils.isLogin()) {
                    replyPosition = position
                    Intent(
                        activity,
                        CheckAllCommentActivity::class.java
                    ).apply {
                        putExtra("commId", data.commId)
                        putExtra("video_id", videoId)
                        startActivity(this)
                    }
                } else {
                    startActivity(Intent(requireContext(), LoginActivity::class.java))
                }
            }
        }
        parentCommentAdapter.onItemClickListener = object :
            ParentCommentAdapter.OnItemClickListener {
            override fun onClick(position: Int) {
                if (!MMKVUtils.isLogin()) {
                    startActivity(Intent(requireContext(), LoginActivity::class.java))
                } else {
                    val titles = listOf("举报评论", "发送回复")

                    val sheetMenu = SheetMenu("", titles, {
                        if (it.title == "举报评论") {
                            // The cast relies on the parent adapter only reporting positions that
                            // hold VideoCommentModule items.
                            var data = multiTypeAdapter.items[position] as VideoCommentModule
                            replyId = data.commId
                            Toast.makeText(
                                requireContext(),
                                "我们已经收到您的举报,将会尽快处理",
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            // The reply target is recorded before AddCommentActivity opens,
                            // because the reply call and the inserted row later read these fields.
                            replyPosition = position
                            LogUtils.i("replyPosition: " + replyPosition)
                            var data = multiTypeAdapter.items[position] as VideoCommentModule
                            replyId = data.commId
                            replyName = data.commName
                            replyContent = data.commContent
                            Intent(
                                requireContext(),
                                AddCommentActivity::class.java
                            ).apply {
                                putExtra("reply_user_name", data.commName)
                                startActivity(this)
                            }
                        }
                    })
                    sheetMenu.show(this@VideoCommentFragment.requireContext())
                }
            }
        }

        // A refresh resets all three paging fields, so the next result replaces the list and
        // load-more is allowed again.
        refresh_layout.setOnRefreshListener {
            page = 1
            isRefresh = true
            hasNextPage = true
            viewModel?.getCommentList(page, videoId.toString(), true)
        }
        // isRefresh is set to false here, so the next result is appended rather than replacing the
        // list.
        refresh_layout.setOnLoadMoreListener {
            if (hasNextPage) {
                page += 1
                isRefresh = false
                viewModel?.getCommentList(page, videoId.toString(), true)
            } else {
                refresh_layout.finishLoadMoreWithNoMoreData()
            }
        }
        // This opens AddCommentActivity without a reply user name, which starts a top-level
        // comment rather than a reply.
        tv_comment_substitute.setOnClickListener {
            if (!MMKVUtils.isLogin()) {
                startActivity(Intent(requireContext(), LoginActivity::class.java))
            } else {
                startActivity(Intent(requireContext(), AddCommentActivity::class.java))
            }
        }
    }
}
