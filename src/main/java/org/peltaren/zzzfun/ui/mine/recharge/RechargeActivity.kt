/*
 * Runs the donation screen: it loads pay channels from the view model, builds one tab and one
 * RechargeFragment per channel, and keeps the chosen type and store in fields. The amount button
 * checks the input, builds a pay URL and opens RechargeWebActivity with it under "recharge_url".
 * isToPay marks that hand-off, so onResume asks on return whether payment worked. Tab and page
 * changes are both published through shareViewModel.rechargeTabLiveData.
 */
package org.peltaren.zzzfun.ui.mine.recharge

import android.content.Intent
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.gyf.immersionbar.ImmersionBar

import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.base.BaseActivity
import org.peltaren.zzzfun.config.Constant
import org.peltaren.zzzfun.databinding.ActivityRechargeBinding
import org.peltaren.zzzfun.util.MMKVUtils
import org.peltaren.zzzfun.util.StringUtils
import org.peltaren.zzzfun.widget.CustomDialog
import org.peltaren.zzzfun.widget.OnPositiveButtonCallback

/**
 * 充值中心.  配合 [RechargeFragment]使用
 */
class RechargeActivity : BaseActivity<RechargeViewModel>(){

    /**
     * Set just before the pay page opens and cleared in onResume, so the question dialog appears
     * once per hand-off.
     */
    private var isToPay = false //当前是否跳转到了支付界面,默认为false
    private var payType = ""  //当前的充值的type,默认为空字符串
    private var payStore = "" //当前商店 store
    private var tabTitles = ArrayList<String>() //tab 标题栏
    private var fragmentList = ArrayList<Fragment>()
    /**
     * The layout is set as content on first access, so the findViewById calls in this class find
     * views only once this has been read.
     */
    private val dataBinding by lazy {
        DataBindingUtil.setContentView<ActivityRechargeBinding>(this, R.layout.activity_recharge)
    }

    override fun createViewModel(): RechargeViewModel = ViewModelProviders.of(this).get(RechargeViewModel::class.java)

    override fun initDatabinding() {
        dataBinding.viewModel = viewModel
    }

    override fun initViewModel() {
        viewModel?.apply {
            getPayChannel() //获取充值渠道数据
            // Each emission appends to tabTitles and fragmentList in step, so a page index always
            // matches its title.
            payChannelLiveData.observe(this@RechargeActivity, Observer {
                //设置提示信息
                findViewById<TextView>(R.id.tv_tips).text = it.tip

                var mFragmentPosition = 0

                it.tongdao.forEach {tongdao->
                    tabTitles.add(tongdao.name) //将渠道名称设置为 tab 标题
                    // Post-increment hands out 0, 1, 2 in channel order, so three channels give
                    // fragments at positions 0, 1 and 2.
                    fragmentList.add(RechargeFragment.getInstance(tongdao, mFragmentPosition ++))
                }

                // Only index 0 passes, so the defaults are the first channel's store and its first
                // data entry's type. If the first channel's data is null or empty, both strings
                // stay empty.
                for (index in 0 until it.tongdao.size) { //默认使用第一个渠道的 store 和第一个 type
                    if(index == 0 && it.tongdao[index].data != null && it.tongdao[index].data.size > 0){
                        payStore = it.tongdao[index].store
                        payType = it.tongdao[index].data[index].type
                    }
                }

                //设置TabLayout and ViewPager
                setTabLayoutAndViewPager()
            })
        }
        // Each emission replaces payType and payStore, overriding the first-channel defaults.
        shareViewModel.payModuleLivedata.observe(this, Observer { //选中的支付方式变化时更新 type 和 store
            payType = it.type
            payStore = it.store
        })
    }

    override fun initData() {
        super.initData()

        //设置状态栏
        ImmersionBar.with(this)
            .titleBar(R.id.top_view)
            .statusBarColor(R.color.color_33405B)
            .statusBarDarkFont(false)
            .init()
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener { finish() }

        //点击联系客服
        findViewById<TextView>(R.id.tv_advice).setOnClickListener {
            startActivity(Intent(this@RechargeActivity, KefuActivity::class.java))
        }

        findViewById<TextView>(R.id.tv_recharge).setOnClickListener {
            // Empty input stops here before any parsing, so the 10 yuan check below only sees
            // non-empty text.
            if(StringUtils.isEmpty(findViewById<EditText>(R.id.et_recharge).text.toString())){
                viewModel?.updateViewState(103, "请输入捐赠金额")
                return@setOnClickListener
            }
            // The limit is 10 yuan. Amounts below it, or text that is no number such as ".", only
            // show a hint and never set isToPay.
            if((findViewById<EditText>(R.id.et_recharge).text.toString().toDoubleOrNull() ?: 0.0) < 10){
                viewModel?.updateViewState(103, "捐赠金额不能小于10元")
                return@setOnClickListener
            }
            //如果小于十元,就要提示.只需要提示,不需要跳转 activity

            isToPay = true

            // The money value is the raw EditText text, not the parsed number, so "10.50" goes
            // into the URL as typed.
            val oUrl = if(StringUtils.isEmpty(MMKVUtils.getApi())){ //如果api字段为空,那就使用baseUrl
                "${Constant.BASE_URL}pay/pay?type=$payType&money=${findViewById<EditText>(R.id.et_recharge).text}&store=$payStore&userid=${MMKVUtils.getUserId()}"
            }else {
                "${MMKVUtils.getApi()}pay/pay?type=$payType&money=${findViewById<EditText>(R.id.et_recharge).text}&store=$payStore&userid=${MMKVUtils.getUserId()}"
            }

            // isToPay was set above before startActivity, so onResume sees it when the user comes
            // back.
            val intent = Intent(this, RechargeWebActivity::class.java)
            intent.putExtra("recharge_url", oUrl)
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()

        //回到当前界面的时候,有可能是刚刚充值完回来的,需要弹框提示看 有没有充值成功
        if(isToPay){
            // onResume also runs on first start, but isToPay is false then, so the dialog only
            // follows a pay hand-off.
            CustomDialog.showDialog(this,
                "提示",
                "捐赠是否成功了",
                "捐赠成功",
                "捐赠失败", object : OnPositiveButtonCallback{
                // Confirming success shows a message, sets refreshUserDataLiveData to true for its
                // observers and closes this screen.
                override fun onTap() {
                    viewModel?.updateViewState(103, "捐赠成功")
                    //通知刷新用户数据
                    shareViewModel.refreshUserDataLiveData.value = true

                    finish()
                }
            })
            // Cleared right after showing, so a later resume without a new payment does not ask
            // again.
            isToPay = false
        }
    }

    /**
     * 设置 TabLayout and ViewPager
     */
    private fun setTabLayoutAndViewPager(){
        // A tab tap moves the pager, and the page change then reaches onPageSelected too, so one
        // tap can publish the same index twice.
        findViewById<SlidingTabLayout>(R.id.tab_layout).setOnTabSelectListener(object : OnTabSelectListener{
            override fun onTabReselect(position: Int) {

            }

            override fun onTabSelect(position: Int) {
                findViewById<ViewPager>(R.id.view_pager).currentItem = position
                //通知当前选中的 tab
                shareViewModel.rechargeTabLiveData.value = position
            }
        })

        findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                //通知当前选中的 tab
                shareViewModel.rechargeTabLiveData.value = position
            }
        })

        val pagerAdapter = object : FragmentPagerAdapter(supportFragmentManager){
            override fun getItem(position: Int): Fragment = fragmentList[position]
            override fun getCount(): Int = fragmentList.size
            override fun getPageTitle(position: Int): CharSequence = tabTitles[position]
        }
        findViewById<ViewPager>(R.id.view_pager).adapter = pagerAdapter
        findViewById<SlidingTabLayout>(R.id.tab_layout).setViewPager(findViewById(R.id.view_pager))
        findViewById<SlidingTabLayout>(R.id.tab_layout).currentTab = 0 //默认选中
        findViewById<ViewPager>(R.id.view_pager).currentItem = 0
    }
}
