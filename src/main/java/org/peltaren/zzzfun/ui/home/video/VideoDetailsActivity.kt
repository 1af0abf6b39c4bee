/*
 * Shows the details screen for one video. It reads the video id from the launching intent and
 * builds two tabs, paired with a ViewPager holding an intro fragment and a comment fragment. It
 * asks VideoDetailsViewModel to fetch the video. When the view model's LiveData emits, the
 * observer fills the title bar, UP label, both images and the data binding, and forwards the name
 * and info to shareViewModel's LiveData. Two listeners keep the tab layout and the pager on the
 * same index.
 */
package org.peltaren.zzzfun.ui.home.video

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.gyf.immersionbar.ImmersionBar
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.base.BaseActivity
import org.peltaren.zzzfun.data.module.VideoInfoModule
import org.peltaren.zzzfun.databinding.ActivityVideoDetailsBinding
import org.peltaren.zzzfun.extensions.load
import org.peltaren.zzzfun.ui.home.video.comment.VideoCommentFragment
import org.peltaren.zzzfun.ui.home.video.intro.IntroFragment
import org.peltaren.zzzfun.widget.TitleBar

class VideoDetailsActivity : BaseActivity<VideoDetailsViewModel>() {
    /**
     * Stays empty until initData copies the "video_id" extra, and it is passed to the fetch and to
     * both fragments, so each of those sees only the value held at the moment it is called.
     */
    private var videoId: String = ""
    private var videoName: String = ""

    private lateinit var fragments: ArrayList<Fragment>
    /**
     * Index i titles the tab whose page is fragments[i], so tab 0 is the intro page and tab 1 the
     * comment page.
     */
    private var tabTitles = arrayOf("简介", "讨论")
    private var tabEntities = ArrayList<CustomTabEntity>()

    /**
     * The first read of this property calls setContentView, and the findViewById lookups in this
     * class need that layout to have been set.
     */
    private val dataBinding by lazy {
        DataBindingUtil.setContentView<ActivityVideoDetailsBinding>(this, R.layout.activity_video_details)
    }

    override fun createViewModel() = ViewModelProviders.of(this).get(VideoDetailsViewModel::class.java)

    override fun initDatabinding() {
        dataBinding.viewModel = viewModel
    }

    override fun initViewModel() {
        viewModel?.apply {
            // Starts the request with the current videoId, and the result arrives later through
            // videoDetailsLiveData.
            getVideoDetails(videoId)
            videoDetailsLiveData.observe(
                this@VideoDetailsActivity,
                Observer<VideoInfoModule?> { data ->
                    data?.apply {
                        this@VideoDetailsActivity.videoName = data.videoName
                        // Published to shareViewModel so observers outside this activity can read
                        // the name.
                        shareViewModel.videoNameLiveData.value = this@VideoDetailsActivity.videoName
                        findViewById<TitleBar>(R.id.titleBar).run {
                            setCenterText(data.videoName)
                        }
                        shareViewModel.videoInfoLiveData.value = data
                        findViewById<TextView>(R.id.tv_up).apply {
                            text = "UP | ${data.up}"
                        }

                        // The same image URL feeds both this cover and the video image view below.
                        findViewById<ImageView>(R.id.iv_cover).apply {
                            load(data.videoImg)
                        }
                        findViewById<ImageView>(R.id.iv_video_img).apply {
                            load(data.videoImg)
                        }
                        dataBinding.apply {
                            videoInfo = data
                        }
                    }
                })
        }
    }

    override fun initData() {
        ImmersionBar.with(this)
            .statusBarView(R.id.top_view)
            .navigationBarColor(R.color.colorPrimary)
            .fullScreen(false)
            .addTag("PicAndColor")
            .init()

        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener { finish() }
        intent?.apply {
            // Without the extra, videoId keeps its empty value.
            if (hasExtra("video_id"))
                videoId = getStringExtra("video_id")
        }

        for (index in tabTitles.indices) {
            // One entry per title, whose icon getters both return 0.
            tabEntities.add(object : CustomTabEntity {
                override fun getTabTitle(): String {
                    return tabTitles[index]
                }

                override fun getTabSelectedIcon(): Int {
                    return 0
                }

                override fun getTabUnselectedIcon(): Int {
                    return 0
                }
            })
        }
        findViewById<CommonTabLayout>(R.id.tab_layout).setTabData(tabEntities)

        // Runs after videoId is read, because both fragments are created with it.
        bindTabAndViewPager()
    }

    private fun bindTabAndViewPager() {
        fragments = ArrayList()

        val introFragment = IntroFragment.instance(videoId)
        val videoCommentFragment = VideoCommentFragment.instance(videoId)

        fragments.add(introFragment)
        fragments.add(videoCommentFragment)

        // getItem hands back the fragments built above by position, so the page count of 2 matches
        // the two tab titles.
        val adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int) = fragments[position]
            override fun getCount() = fragments.size
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                return super.instantiateItem(container, position)
            }
        }
        findViewById<ViewPager>(R.id.view_pager).adapter = adapter

        // With two pages, a limit of 2 keeps both fragments alive while the other is shown.
        findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = 2
        findViewById<CommonTabLayout>(R.id.tab_layout).currentTab = 0
        findViewById<ViewPager>(R.id.view_pager).currentItem = 0
        // Tab taps move the pager, while swipes update the tab through onPageSelected below,
        // keeping both widgets on one index.
        findViewById<CommonTabLayout>(R.id.tab_layout).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                findViewById<ViewPager>(R.id.view_pager).currentItem = position
            }

            override fun onTabReselect(position: Int) {
            }
        })

        findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
                findViewById<CommonTabLayout>(R.id.tab_layout).currentTab = position
            }

        })
    }
}
