/*
 * Shows one trend post as a header (author, time, text, optional image and linked video) above a
 * paged list of comments, and lets the user post a comment or preview the image. initData reads
 * the trend id, reply count and linked-video fields from the Intent, builds the adapter, header
 * and empty view, and wires the refresh, load-more and click listeners. initViewModel requests the
 * post and the first comment page, then observes the view model's LiveData. The fields page,
 * isRefresh and hasNextPage are shared by the listeners and the list, error and token observers,
 * which together keep the refresh layout's state and the adapter in step.
 */
package org.peltaren.zzzfun.ui.trends.details

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import cc.shinichi.library.ImagePreview

import com.gyf.immersionbar.ImmersionBar
import com.scwang.smartrefresh.layout.constant.RefreshState

import de.hdodenhof.circleimageview.CircleImageView

import kotlinx.android.synthetic.main.activity_trends_details.*

import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.base.BaseActivity
import org.peltaren.zzzfun.data.module.TrendsCommentModule
import org.peltaren.zzzfun.data.module.TrendsDetailsModule
import org.peltaren.zzzfun.databinding.ActivityTrendsDetailsBinding
import org.peltaren.zzzfun.extensions.loadImgWithLoadingAndError
import org.peltaren.zzzfun.extensions.load
import org.peltaren.zzzfun.ui.home.video.VideoDetailsActivity
import org.peltaren.zzzfun.ui.home.video.comment.add.AddCommentActivity
import org.peltaren.zzzfun.ui.visitor.LoginActivity
import org.peltaren.zzzfun.util.MMKVUtils
import org.peltaren.zzzfun.util.StringUtils
import org.peltaren.zzzfun.util.SystemUtils
import org.peltaren.zzzfun.widget.recycler.SpacesItemDecoration

class TrendsDetailsActivity : BaseActivity<TrendsDetailsViewModel>() {

    /**
     * Read from the "trends_id" extra; it keys the detail request and every comment-page request,
     * and stays empty if the extra is absent.
     */
    private var trendsId = ""
    /**
     * Reply count kept as text from the "trends_reply_count" extra; each successful comment send
     * parses it, adds one and writes it back, so "7" becomes "8".
     */
    private var trendsReplyCount = ""
    /**
     * Title of the linked video; an empty value hides the shared-video card in the header.
     */
    private var jumpName = ""
    private var jumpId = ""
    /**
     * Set only when the post has an image; it becomes the single entry of the preview list opened
     * from card_view.
     */
    private var trendsImgUrl = ""

    /**
     * 评论数据
     */
    private lateinit var mAdapter: ItemTrendsAdapter

    //HeaderView
    private lateinit var headerView: View
    private lateinit var iv_user_img: CircleImageView//用户头像
    private lateinit var tv_user_name: TextView//用户名称
    private lateinit var tv_dynamic_time: TextView//动态时间
    private lateinit var tv_dynamic_content: TextView//动态内容
    private lateinit var card_view: CardView//图片容器
    private lateinit var iv_trends_img: ImageView//图片内容
    private lateinit var iv_user_label: ImageView//用户是否认证
    private lateinit var ll_share_video: CardView//分享视频
    private lateinit var tv_video_name: TextView//分享视频名称

    /**
     * 是否是刷新
     */
    private var isRefresh = true
    /**
     * 是否有下一页
     */
    private var hasNextPage = true
    /**
     * 页码
     */
    private var page = 1

    /**
     * Lazy, so setContentView runs on first access, which initDatabinding makes; synthetic lookups
     * such as refresh_view need that content view in place.
     */
    private val dataBinding: ActivityTrendsDetailsBinding by lazy {
        DataBindingUtil.setContentView<ActivityTrendsDetailsBinding>(
            this,
            R.layout.activity_trends_details
        )
    }

    /**
     * Inflates the header using refresh_view's parent for layout params without attaching it,
     * caches its child views in the lateinit fields, and hands it to the adapter. mAdapter must
     * already exist, which is why initData calls this only after creating the adapter.
     */
    private fun addHeaderView() {
        val inflater = LayoutInflater.from(this)
        val parent = refresh_view.parent as ViewGroup
        headerView = inflater.inflate(R.layout.header_trends_details, parent, false)
        iv_user_img = headerView.findViewById(R.id.iv_user_img)
        tv_user_name = headerView.findViewById(R.id.tv_user_name)
        tv_dynamic_time = headerView.findViewById(R.id.tv_dynamic_time)
        tv_dynamic_content = headerView.findViewById(R.id.tv_dynamic_content)
        card_view = headerView.findViewById(R.id.card_view)
        iv_trends_img = headerView.findViewById(R.id.iv_trends_img)
        iv_user_label = headerView.findViewById(R.id.iv_user_label)
        ll_share_video = headerView.findViewById(R.id.ll_share_video)
        tv_video_name = headerView.findViewById(R.id.tv_video_name)
        mAdapter.addHeaderView(headerView)
        mAdapter.setHeaderAndEmpty(true)
    }

    override fun createViewModel(): TrendsDetailsViewModel {
        return ViewModelProviders.of(this).get(TrendsDetailsViewModel::class.java)
    }

    override fun initDatabinding() {
        dataBinding.viewModel = viewModel
    }

    override fun enableToast(): Boolean {
        return true
    }

    /**
     * Starts the detail request and the first comment-page request, then observes the results; the
     * observers write into header views and mAdapter, which are lateinit and set in initData, so
     * those must be ready before any result is delivered.
     */
    override fun initViewModel() {
        viewModel?.let {
            it.getTrendsDetails(trendsId)
            it.trendsLiveData.observe(this, Observer { module: TrendsDetailsModule? ->
                if (module != null) {
                    //主播头像
                    iv_user_img.loadImgWithLoadingAndError(
                        module.userpic,
                        R.mipmap.ic_def_avatar,
                        R.mipmap.ic_def_avatar
                    )
                    //主播名称
                    tv_user_name.text = module.username
                    //动态时间
                    tv_dynamic_time.text = module.time
                    //动态内容
                    tv_dynamic_content.text = module.artconten
                    //是否有图片显示图片
                    if (StringUtils.isEmpty(module.artimg)) {
                        // With no image the whole card is hidden, and trendsImgUrl keeps its empty
                        // default.
                        card_view.visibility = View.GONE
                    } else {
                        trendsImgUrl = module.artimg
                        iv_trends_img.load(module.artimg)
                    }
                    //是否认证 获取认证类型 根据认证类型显示对应图标
                    if (!StringUtils.isEmpty(module.vip)) {
                        // "3" shows the personal badge and "4" the official one; any other
                        // non-empty value hides the label, while an empty vip leaves the label as
                        // the layout defines it.
                        when (module.vip) {
                            "3" ->//个人认证
                                iv_user_label.setImageResource(R.mipmap.ic_vip)
                            "4" ->//官方认证
                                iv_user_label.setImageResource(R.mipmap.ic_official)
                            else -> {
                                iv_user_label.visibility = View.GONE
                            }
                        }
                    }
                }
            })
            //评论列表
            it.getTrendsItemList(page, trendsId)
            // Serves both refresh and load-more results, told apart by isRefresh: a refresh
            // replaces the adapter data, a load-more appends to it.
            it.trendsItemListLiveData.observe(this@TrendsDetailsActivity, Observer { list:List<TrendsCommentModule>? ->
                if (refresh_layout.getState() === RefreshState.Refreshing) {
                    refresh_layout.finishRefresh()
                }
                // hasNextPage is reset to true before every refresh, so a refresh normally ends
                // loading in the state that still allows further pages.
                if (isRefresh) {
                    mAdapter.setNewData(list)
                    if (hasNextPage) {
                        refresh_layout.finishLoadMore()
                    } else {
                        refresh_layout.finishLoadMoreWithNoMoreData()
                    }
                } else {
                    mAdapter.addData(list!!)
                    // An empty page is the only end-of-list signal here: if page 3 returns
                    // nothing, hasNextPage becomes false and later pulls stop in the load-more
                    // listener without a request.
                    if (list.isEmpty()) {
                        hasNextPage = false
                        refresh_layout.finishLoadMoreWithNoMoreData()
                    } else {
                        hasNextPage = true
                        refresh_layout.finishLoadMore()
                    }
                }
            })
            //发布评论
            it.sendTrendsLiveData.observe(this@TrendsDetailsActivity, Observer {
                //刷新评论
                trendsReplyCount = (trendsReplyCount.toInt() + 1).toString()
                // After a successful send, the new count is published, and the list returns to the
                // top and reloads from page 1 the same way a pull-to-refresh does, so the new
                // comment can appear.
                shareViewModel.replyCountLiveData.value = trendsReplyCount
                refresh_view.scrollToPosition(0)
                page = 1
                isRefresh = true
                hasNextPage = true
                viewModel?.getTrendsItemList(page, trendsId, true)
            })
            // A failed request still has to end the spinner; otherwise the refresh layout would
            // stay in its refreshing or loading state.
            it.getTrendsListErrorLiveData.observe(this@TrendsDetailsActivity, Observer {
                if (refresh_layout.getState() === RefreshState.Refreshing) {
                    refresh_layout.finishRefresh()
                }
                if (refresh_layout.getState() === RefreshState.Loading) {
                    if (hasNextPage) {
                        // Undoes the increment made by the load-more listener: a failed request
                        // for page 2 drops page back to 1, so the next pull asks for page 2 again.
                        page--
                    }
                    // A failed load-more ends loading without the no-more-data state, so a later
                    // pull can retry.
                    refresh_layout.finishLoadMore()
                }
            })

            // Shows the token error message, then ends refresh or loading and rolls back page
            // exactly as the list-error observer does.
            it.tokenLiveData.observe(this@TrendsDetailsActivity, Observer { tokenErrorMsg: String? ->
                Toast.makeText(this, tokenErrorMsg, Toast.LENGTH_SHORT).show()
                if (refresh_layout.getState() === RefreshState.Refreshing) {
                    refresh_layout.finishRefresh()
                }
                if (refresh_layout.getState() === RefreshState.Loading) {
                    if (hasNextPage) {
                        page--
                    }
                    refresh_layout.finishLoadMore()
                }
            })

        }
        // Comment text arrives from another screen through shareViewModel; each value sends a
        // comment for this trend, and a successful send is handled by the sendTrendsLiveData
        // observer.
        shareViewModel.commentLiveData.observe(this, Observer {
            viewModel?.sendTrendsComment(trendsId, it)
        })
    }

    override fun initData() {
        super.initData()
        ImmersionBar.with(this).statusBarView(R.id.top_view).init()
        ll_back.setOnClickListener { finish() }
        // Each extra is read only if present, so a missing extra leaves the empty-string default.
        intent?.let {
            if (it.hasExtra("trends_id")) {
                trendsId = it.getStringExtra("trends_id")
            }
            if (it.hasExtra("trends_reply_count")) {
                trendsReplyCount = it.getStringExtra("trends_reply_count")
            }
            if (it.hasExtra("trends_jump_name")) {
                jumpName = it.getStringExtra("trends_jump_name")
            }
            if (it.hasExtra("trends_jump_video_id")) {
                jumpId = it.getStringExtra("trends_jump_video_id")
            }
        }
        mAdapter = ItemTrendsAdapter()
        refresh_view.layoutManager = LinearLayoutManager(this)
        refresh_view.adapter = mAdapter
        //emptyview
        val parent = refresh_view.parent as ViewGroup
        // Shown by the adapter when the comment list is empty; it is inflated against
        // refresh_view's parent.
        mAdapter.setEmptyView(R.layout.empty_comment, parent)
        //headerView
        addHeaderView()
        //跳转视频
        if (StringUtils.isEmpty(jumpName)) {
            // No linked video title means the shared-video card is hidden and gets no click
            // listener.
            ll_share_video.visibility = View.GONE
        } else {
            ll_share_video.visibility = View.VISIBLE
            tv_video_name.text = jumpName
            ll_share_video.setOnClickListener {
                // Opens the linked video using the id from the "trends_jump_video_id" extra.
                val intent = Intent(this@TrendsDetailsActivity, VideoDetailsActivity::class.java)
                intent.putExtra("video_id", jumpId)
                startActivity(intent)
            }
        }

        // Adds a 0.5dp divider between rows, converted to pixels for the current screen density.
        refresh_view.addItemDecoration(
            SpacesItemDecoration(0,
                SystemUtils.dip2px(this, 0.5f),
                resources.getColor(R.color.color_f4)
            )
        )
        // A pull-to-refresh resets paging to page 1 and re-enables further pages before
        // requesting.
        refresh_layout.setOnRefreshListener {//刷新操作
            page = 1
            isRefresh = true
            hasNextPage = true
            viewModel?.getTrendsItemList(page, trendsId, true)
        }

        refresh_layout.setOnLoadMoreListener {//设置加载监听
            // page is advanced before the request, and an error observer rolls it back if the load
            // fails.
            if (hasNextPage) {
                page++
                isRefresh = false
                viewModel?.getTrendsItemList(page, trendsId, true)
            } else {
                refresh_layout.finishLoadMoreWithNoMoreData()
            }
        }

        //评论
        tv_comment.setOnClickListener {
            // Logged-in users go to the comment editor; everyone else is sent to the login screen
            // first.
            if (MMKVUtils.isLogin()) {
                startActivity(Intent(this@TrendsDetailsActivity, AddCommentActivity::class.java))
            } else {
                startActivity(Intent(this@TrendsDetailsActivity, LoginActivity::class.java))
            }
        }

        //图片预览
        card_view.setOnClickListener {
            // The preview always gets a one-item list holding the post's image URL.
            val paths = ArrayList<String>()
            paths.add(trendsImgUrl)
            ImagePreview.getInstance()
                    .setContext(this)
                    .setEnableDragClose(true)
                    .setEnableUpDragClose(true)
                    .setShowDownButton(false)
                    .setImageList(paths)
                    .start()// 启动预览

        }
    }
}
