/*
 * Hosts the home screen: a pull-to-refresh grid of video sections under a banner header with
 * shortcut buttons, plus search, history and cache entries. initViewModel starts the banner and
 * section loads and observes their LiveData, and initData builds the adapter, inflates the header
 * and wires every click. The observers write into mAdapter and mBannerView, which exist only once
 * initData has run, and LiveData hands values to them only once the fragment is at least started.
 * A running refresh ends when either a section list or a toast message arrives.
 */
package org.peltaren.zzzfun.ui.home

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.jd.tiktok.app.BaseFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener

import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.data.module.BannerModule
import org.peltaren.zzzfun.data.module.HomeDataSection
import org.peltaren.zzzfun.databinding.FragmentHomeBinding
import org.peltaren.zzzfun.ui.BannerDetailsActivity
import org.peltaren.zzzfun.ui.home.classify.ClassifyActivity
import org.peltaren.zzzfun.ui.home.filter.FilterMenuActivity
import org.peltaren.zzzfun.ui.home.rank.RankActivity
import org.peltaren.zzzfun.ui.home.search.SearchActivity
import org.peltaren.zzzfun.ui.home.time.TimeScheduleActivity
import org.peltaren.zzzfun.ui.home.video.VideoDetailsActivity
import org.peltaren.zzzfun.ui.home.video.cache.download.VideoDownloadActivity
import org.peltaren.zzzfun.ui.mine.history.HistoryRecordActivity
import org.peltaren.zzzfun.ui.visitor.LoginActivity
import org.peltaren.zzzfun.util.GlideImageLoader
import org.peltaren.zzzfun.util.MMKVUtils
import org.peltaren.zzzfun.util.StringUtils
import org.peltaren.zzzfun.util.SystemUtils

class HomeFragment : BaseFragment<HomeViewModel>() {
    private lateinit var dataBinding: FragmentHomeBinding
    private lateinit var mAdapter: HomeAdapter
    private lateinit var mBannerView: Banner
    /**
     * Holds the banners from the last emission, in the same order as the images given to the
     * banner view, so the click handler can index it by banner position. It is empty until the
     * first emission.
     */
    private var bannerList: List<BannerModule> = listOf()



    override fun createViewModel(): HomeViewModel {
        return HomeViewModel()
    }


    override fun initDatabinding(view: View) {
        dataBinding =  FragmentHomeBinding.bind(view)
        dataBinding.viewModel = viewModel
    }

    override fun initViewModel() {
        val viewModel = this.viewModel
        if (viewModel != null){
            // The banner request sends the app's version code as a string. The section load starts
            // with a plain onRefresh() call, while pull-to-refresh later passes true.
            viewModel.getBanner(SystemUtils.getVersionCode().toString())
            viewModel.onRefresh()
            viewModel.bannerLiveData.observe(this,object: Observer<List<BannerModule>> {
                override fun onChanged(modules: List<BannerModule>?) {
                    if (modules != null) {
                        bannerList = modules
                        // Null image URLs stay in the list so that image index i still matches
                        // bannerList[i]. For example, modules [A, B] give [A.bannerImg,
                        // B.bannerImg], and tapping position 1 reads B.
                        val images = ArrayList<String?>()
                        for (i in modules.indices){
                            images.add(modules[i].bannerImg)
                        }
                        mBannerView.update(images)
                        mBannerView.start()
                    }
                }
            })
            viewModel.sectionLiveData.observe(this,object: Observer<List<HomeDataSection>>{
                override fun onChanged(homeDataSections: List<HomeDataSection>?) {
                    val layoutRefresh: SmartRefreshLayout = requireView().findViewById(R.id.refresh_layout)
                    // Because of the state check, the first load, which no pull started, leaves
                    // the refresh layout alone. A load started by a pull stops the spinner before
                    // the grid is replaced.
                    if (layoutRefresh.state == RefreshState.Refreshing){
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                    mAdapter.setNewData(homeDataSections)
                }
            })
            viewModel.toastLiveData.observe(this,object: Observer<String>{
                override fun onChanged(msg: String?) {
                    val layoutRefresh: SmartRefreshLayout = requireView().findViewById(R.id.refresh_layout)
                    // A message arriving here only ends a running refresh, so a pull that produced
                    // a message instead of data does not leave the spinner running.
                    if (layoutRefresh.state == RefreshState.Refreshing){
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                }
            })
        }
    }

    override fun initData() {
        super.initData()
        //搜索框
        requireView().findViewById<TextView>(R.id.tv_search).setOnClickListener {
            startActivity(Intent(requireContext(), SearchActivity::class.java))
        }
        //历史
        requireView().findViewById<LinearLayout>(R.id.ll_history).setOnClickListener {
            // History and the cache screen both need a logged-in user as reported by MMKVUtils;
            // otherwise the tap opens the login screen instead.
            if (MMKVUtils.isLogin()) {
                startActivity(Intent(requireContext(), HistoryRecordActivity::class.java))
            } else {
                startActivity(Intent(requireContext(), LoginActivity::class.java))
            }
        }
        //缓存
        requireView().findViewById<LinearLayout>(R.id.ll_cache).setOnClickListener {
            if (MMKVUtils.isLogin()) {
                startActivity(Intent(requireContext(), VideoDownloadActivity::class.java))
            } else {
                startActivity(Intent(requireContext(), LoginActivity::class.java))
            }
        }
        //刷新
        mAdapter = HomeAdapter()
        // addHeaderView attaches the header to mAdapter and sets mBannerView, so it must run after
        // the adapter is created and before anything touches the banner.
        addHeaderView()
        // The grid shows three columns per row.
        requireView().findViewById<RecyclerView>(R.id.refresh_view).layoutManager = GridLayoutManager(requireContext(),3)
        requireView().findViewById<RecyclerView>(R.id.refresh_view).adapter = mAdapter
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(object: OnRefreshListener{
            override fun onRefresh(it: RefreshLayout) {
                viewModel?.onRefresh(true)
            }

        })

       requireView().findViewById<RecyclerView>(R.id.refresh_view).addOnItemTouchListener(object: OnItemClickListener(){

            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Rows whose t is null, such as section titles, are ignored. Content rows open the
                // video details screen with their videoId passed as video_id.
                val viewData = adapter.data[position] as HomeDataSection
                 if (viewData.t != null) {
                    val intent = Intent(requireContext(),VideoDetailsActivity::class.java)
                    intent.putExtra("video_id",viewData.t.videoId)
                    startActivity(intent)
                  }
            }
           override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
               val viewData = adapter.data[position] as HomeDataSection
               when(view.id){
                   R.id.tv_more->{
                       // The isHeader check limits tv_more taps to title rows. The filter screen
                       // receives that section's typeId and its header text.
                       if (viewData.isHeader){
                           val intent = Intent(requireContext(),FilterMenuActivity::class.java)
                           intent.putExtra("type_id", viewData.typeId)
                           intent.putExtra("type_name", viewData.header)
                           startActivity(intent)
                       }
                   }
               }
            }

        })

    }

    private fun addHeaderView() {
        val layoutInflater: LayoutInflater = LayoutInflater.from(requireContext())
        // The RecyclerView's parent is passed only so the inflated header gets matching layout
        // params; attachToRoot is false because the adapter adds the view itself.
        val parent: ViewGroup = requireView().findViewById<RecyclerView>(R.id.refresh_view).parent as ViewGroup
        val headerView = layoutInflater.inflate(R.layout.header_home,parent,false)
        mBannerView = headerView.findViewById<Banner>(R.id.banner)
        //设置banner样式
        mBannerView.setBannerStyle(1)
        //设置图片加载器
        mBannerView.setImageLoader(GlideImageLoader())
        //设置点击事件
        mBannerView.setOnBannerListener(object : OnBannerListener {
            override fun OnBannerClick(position: Int) {
                val module = bannerList.get(position)
                // A banner whose bannerId is "ad" opens bannerUrl in one of two ways, chosen by
                // the stored about value. With "0" the URL goes to BannerDetailsActivity as
                // webview_url, and with "1" it goes through ACTION_VIEW to whatever app handles
                // the URI. An empty or any other about value does nothing. Every other bannerId is
                // treated as a video id and opens the video details screen.
                when(module.bannerId){
                    "ad" -> {
                        val about = MMKVUtils.getAbout()
                        if (! StringUtils.isEmpty(about)) {
                            when(about){
                                "0" -> {
                                    val intent = Intent(requireContext(),BannerDetailsActivity::class.java)
                                    intent.putExtra("webview_url", module.bannerUrl)
                                    startActivity(intent)
                                }
                                "1" -> {
                                    val content_url = Uri.parse(module.bannerUrl)
                                    val intent = Intent(Intent.ACTION_VIEW, content_url)
                                    startActivity(intent)
                                }
                            }

                        }
                    }
                    else -> {
                        val intent = Intent(requireContext(),VideoDetailsActivity::class.java)
                        intent.putExtra("video_id",module.bannerId)
                        startActivity(intent)
                    }
                }
            }
        })
        // Auto-play is switched on here, and onStart and onStop then start and stop it in step
        // with the fragment's visibility.
        mBannerView.isAutoPlay(true)

        // The header becomes the adapter's first row, ahead of all section data.
        mAdapter.addHeaderView(headerView)
            headerView.findViewById<LinearLayout>(R.id.ll_rank).setOnClickListener {
                startActivity(Intent(requireContext(), RankActivity::class.java))
            }
            //时间表
            headerView.findViewById<LinearLayout>(R.id.ll_time_schedule).setOnClickListener {
                startActivity(Intent(requireContext(), TimeScheduleActivity::class.java))
            }
            //分类
            headerView.findViewById<LinearLayout>(R.id.ll_classify).setOnClickListener {
                startActivity(Intent(requireContext(), ClassifyActivity::class.java))
            }
    }

    override fun createLayout(): Int {
        return R.layout.fragment_home
    }
    override fun onStart() {
        super.onStart()
        // mBannerView is lateinit and set in addHeaderView, so this relies on initData having run
        // before onStart; otherwise the access throws.
        mBannerView.startAutoPlay()
    }
    override fun onStop() {
        super.onStop()
        // Stopping play here keeps the banner from cycling while the fragment is not visible.
        mBannerView.stopAutoPlay()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
    }


}
