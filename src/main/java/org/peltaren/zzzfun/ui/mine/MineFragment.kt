/*
 * Shows the account screen: a four-column menu grid under a header with avatar, name, membership
 * term, points, a check-in button and a login button. The fragment keeps no login flag of its own;
 * every branch reads MMKVUtils.isLogin() at the moment it runs. Login, refresh, update and sign-in
 * signals all end in refreshUserStatus on MineViewModel, and the user info it publishes fills the
 * header, is written to MMKV and may replace the menu list. The observers write to lateinit views
 * and the adapter that initData and addHeaderView assign, so those must be set before any LiveData
 * value arrives.
 */
package org.peltaren.zzzfun.ui.mine

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.jd.tiktok.app.BaseFragment

import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.data.module.MineItemModule
import org.peltaren.zzzfun.data.module.UserInfoModule
import org.peltaren.zzzfun.databinding.FragmentMineBinding
import org.peltaren.zzzfun.extensions.load
import org.peltaren.zzzfun.ui.home.video.cache.download.VideoDownloadActivity
import org.peltaren.zzzfun.ui.mine.collect.VideoCollectActivity
import org.peltaren.zzzfun.ui.mine.feedback.FeedbackManagerActivity
import org.peltaren.zzzfun.ui.mine.game.GameActivity
import org.peltaren.zzzfun.ui.mine.history.HistoryRecordActivity
import org.peltaren.zzzfun.ui.mine.ingegral.IngegralActivity
import org.peltaren.zzzfun.ui.mine.promotion.PromotionActivity
import org.peltaren.zzzfun.ui.mine.recharge.RechargeActivity
import org.peltaren.zzzfun.ui.mine.setting.SystemSettingActivity
import org.peltaren.zzzfun.ui.mine.setting.info.EditUserInfoActivity
import org.peltaren.zzzfun.ui.mine.share.ShareActivity
import org.peltaren.zzzfun.ui.mine.trends.MyTrendsActivity
import org.peltaren.zzzfun.ui.mine.upgrade.UpgradeActivity
import org.peltaren.zzzfun.ui.visitor.LoginActivity
import org.peltaren.zzzfun.util.DataUtils
import org.peltaren.zzzfun.util.MMKVUtils
import org.peltaren.zzzfun.util.StringUtils

class MineFragment : BaseFragment<MineViewModel>() {
    /**
     * Assigned in initDatabinding; its viewModel variable gives the layout's binding expressions
     * access to MineViewModel.
     */
    private lateinit var dataBinding: FragmentMineBinding
    /**
     * This field and the header fields below are found in header_mine by addHeaderView, not in the
     * fragment layout, so they exist only after that call.
     */
    private lateinit var mIvUserHead: ImageView
    private lateinit var mUserName: TextView
    private lateinit var mVipDueDate: TextView
    private lateinit var mUserPoint: TextView
    private lateinit var mLoginViewCL: ConstraintLayout
    /**
     * Created in initData; every menu change goes through setNewData on it, which swaps the item
     * list while the header added in addHeaderView stays in place.
     */
    private lateinit var mAdapter: MineMenuAdapter
    private lateinit var btnSignIn: TextView
    private lateinit var btnLoginView: TextView
    private lateinit var ivVip: ImageView
    override fun createLayout(): Int {
        return R.layout.fragment_mine
    }

    override fun createViewModel(): MineViewModel {
        return MineViewModel()
    }

    /**
     * Binds to the view that is already inflated rather than inflating a new one, then passes the
     * view model to the binding.
     */
    override fun initDatabinding(view: View) {
        dataBinding = FragmentMineBinding.bind(view)
        dataBinding.viewModel = viewModel
    }

    /**
     * Registers five observers with the fragment as lifecycle owner, so LiveData removes them when
     * the fragment is destroyed.
     */
    override fun initViewModel() {
        // The Boolean value is ignored; it only triggers refreshUserStatus(false) when a user is
        // logged in, so visitors cause no request. Every caller passes false except the
        // swipe-to-refresh handler, which passes true.
        sharedViewModel.refreshUserDataLiveData.observe(this, object :Observer<Boolean>{
            override fun onChanged(t: Boolean?) {
                if (MMKVUtils.isLogin()){
                    viewModel?.refreshUserStatus(false)
                }
            }

        })
        viewModel?.userInfoLiveData?.observe(this, object : Observer<UserInfoModule?>{
            override fun onChanged(userInfoModule: UserInfoModule?) {
                // Any delivery, null included, stops a running swipe refresh first, so the spinner
                // ends even when no user data comes with it.
                val swipeLayout =
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_layout)
                if (swipeLayout.isRefreshing()){
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_layout).setRefreshing(false)
                }
                if (userInfoModule == null) {
                    return
                }

                // A blank nickname falls back to the username, so the name field always shows one
                // of the two.
                if (!StringUtils.isEmpty(userInfoModule.nickname)){
                    mUserName.text = userInfoModule.nickname
                }else{
                    mUserName.text = userInfoModule.username
                }
                mVipDueDate.text = userInfoModule.MemberTerm
                mUserPoint.text = userInfoModule.userpoint
                mIvUserHead.load(userInfoModule.profilePicture)
                // Each response overwrites these stored fields, so later reads through MMKVUtils
                // elsewhere see the latest server values.
                MMKVUtils.saveAppToken(userInfoModule.apptoken)
                MMKVUtils.saveGroup(userInfoModule.group)
                MMKVUtils.saveUserName(userInfoModule.username)
                MMKVUtils.saveUserHead(userInfoModule.profilePicture)
                MMKVUtils.saveUserNickName(userInfoModule.nickname)
                MMKVUtils.savePayMode(userInfoModule.pay)
                MMKVUtils.saveH5(userInfoModule.h5)
                // A "1" in newrep takes precedence over pay. When neither is "1", the menu is left
                // as it was. Both rebuild it from the flags stored above (DataUtils).
                if ("1" == userInfoModule.newrep){
                    mAdapter.setNewData(
                        DataUtils.createLoginData(
                            true
                        )
                    )
                }else if ("1" == userInfoModule.pay){
                    // createData checks isLogin again, so this gives the login menu while a
                    // session is stored and the visitor menu otherwise.
                    mAdapter.setNewData(
                        createData()
                    )
                }
                // An empty group hides the badge and exactly "vip" shows it; any other group value
                // leaves the badge as it was.
                if (StringUtils.isEmpty(userInfoModule.group)){
                    ivVip.visibility = View.GONE
                }else if ("vip" == userInfoModule.group){
                    ivVip.visibility = View.VISIBLE
                }
            }

        })
        // Refreshes after a sign-in result without a login check and whatever the Boolean is, so
        // the points shown update after each check-in attempt.
        viewModel?.userSignInLiveData?.observe(this, object :Observer<Boolean>{
            override fun onChanged(t: Boolean?) {
                viewModel?.refreshUserStatus(false)
            }

        })
        // The true branch rebuilds the login menu, shows the profile block and fetches fresh data;
        // the false branch resets menu and header to the visitor state and restores the default
        // avatar.
        sharedViewModel.loginStateLiveData.observe(this, object :Observer<Boolean>{
            override fun onChanged(t: Boolean?) {
                if (t!!) {
                    mAdapter.setNewData(DataUtils.createLoginData())
                    mLoginViewCL.visibility = View.VISIBLE
                    btnLoginView.visibility = View.GONE
                    viewModel?.refreshUserStatus(false)
                } else {
                    mAdapter.setNewData(DataUtils.createVisitorData())
                    mLoginViewCL.visibility = View.GONE
                    btnLoginView.visibility = View.VISIBLE
                    ivVip.visibility = View.GONE
                    mIvUserHead.setImageResource(R.mipmap.ic_def_avatar)
                }
            }

        })
        // Same guard as the refresh signal above: both lead to one refreshUserStatus(false) call
        // when logged in.
        sharedViewModel.updateUserInfoLiveData.observe(this, object :Observer<Boolean>{
            override fun onChanged(t: Boolean?) {
                if (MMKVUtils.isLogin()){
                    viewModel?.refreshUserStatus(false)
                }
            }

        })
    }

    /**
     * A user already logged in when this hook runs gets one data load here; later changes arrive
     * through the observers in initViewModel.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        if (MMKVUtils.isLogin()){
            viewModel?.refreshUserStatus(false)
        }
    }

    /**
     * Order matters here: mAdapter must exist before addHeaderView attaches the header to it, and
     * the header fields must be assigned before any observer writes to them.
     */
    override fun initData() {
        mAdapter = MineMenuAdapter()
        requireView().findViewById<RecyclerView>(R.id.refresh_view).layoutManager =
            GridLayoutManager(requireContext(), 4)
        requireView().findViewById<RecyclerView>(R.id.refresh_view).adapter = mAdapter
        requireView().findViewById<RecyclerView>(R.id.refresh_view).addOnItemTouchListener(object :
            OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // The cast holds because every list given to this adapter comes from DataUtils or
                // createData, both typed as MineItemModule lists.
                val mineItemModule = adapter.data[position] as MineItemModule
                // Taps are routed by the displayed menu text and the when has no else branch, so
                // an entry whose text matches none of these labels does nothing. Every entry
                // except the settings one sends a visitor to LoginActivity instead of its target
                // screen.
                when (mineItemModule.menuName) {
                    "系统设置" -> startActivity(Intent(requireContext(), SystemSettingActivity::class.java))
                    "游戏" -> {
                        if (MMKVUtils.isLogin()){
                            startActivity(Intent(requireContext(), GameActivity::class.java))
                        }else{
                            startActivity(Intent(requireContext(), LoginActivity::class.java))
                        }
                    }
                    "积分商城" -> {
                        if (MMKVUtils.isLogin()){
                            startActivity(Intent(requireContext(), IngegralActivity::class.java))
                        }else{
                            startActivity(Intent(requireContext(), LoginActivity::class.java))
                        }
                    }
                    "签到兑换" -> {
                        if (MMKVUtils.isLogin()){
                            startActivity(Intent(requireContext(), UpgradeActivity::class.java))
                        }else{
                            startActivity(Intent(requireContext(), LoginActivity::class.java))
                        }
                    }
                    "我的追番" -> {
                        if (MMKVUtils.isLogin()){
                            startActivity(Intent(requireContext(), VideoCollectActivity::class.java))
                        }else{
                            startActivity(Intent(requireContext(), LoginActivity::class.java))
                        }
                    }
                    "分享APP" -> {
                        if (MMKVUtils.isLogin()){
                            startActivity(Intent(requireContext(), ShareActivity::class.java))
                        }else{
                            startActivity(Intent(requireContext(), LoginActivity::class.java))
                        }
                    }
                    "意见反馈" ->{
                        if (MMKVUtils.isLogin()){
                            startActivity(Intent(requireContext(), FeedbackManagerActivity::class.java))
                        }else{
                            startActivity(Intent(requireContext(), LoginActivity::class.java))
                        }
                    }
                    "缓存管理" ->{
                        if (MMKVUtils.isLogin()){
                            startActivity(Intent(requireContext(), VideoDownloadActivity::class.java))
                        }else{
                            startActivity(Intent(requireContext(), LoginActivity::class.java))
                        }
                    }
                    "历史记录" -> {
                        if (MMKVUtils.isLogin()){
                            startActivity(Intent(requireContext(), HistoryRecordActivity::class.java))
                        }else{
                            startActivity(Intent(requireContext(), LoginActivity::class.java))
                        }
                    }
                    "我的动态" ->{
                        if (MMKVUtils.isLogin()){
                            startActivity(Intent(requireContext(), MyTrendsActivity::class.java))
                        }else{
                            startActivity(Intent(requireContext(), LoginActivity::class.java))
                        }
                    }
                    "捐赠" -> {
                        if (MMKVUtils.isLogin()){
                            startActivity(Intent(requireContext(), RechargeActivity::class.java))
                        }else{
                            startActivity(Intent(requireContext(), LoginActivity::class.java))
                        }
                    }

                    "活动" -> {
                        if (MMKVUtils.isLogin()){
                            startActivity(Intent(requireContext(), PromotionActivity::class.java))
                        }else{
                            startActivity(Intent(requireContext(), LoginActivity::class.java))
                        }
                    }
                }
            }
        })
        // The first list follows the login state stored at this moment; loginStateLiveData and
        // user info replace it later.
        addHeaderView()
        mAdapter.setNewData(createData())
        // For visitors no user info will arrive to stop the spinner in the userInfo observer, so
        // the refresh is ended right away; logged-in users trigger a load with true.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_layout).setOnRefreshListener(object :SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                if (MMKVUtils.isLogin()) {
                    viewModel?.refreshUserStatus(true)
                }else{
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_layout).isRefreshing = false
                }
            }
        })
    }

    /**
     * Inflates header_mine with the RecyclerView's parent only as the source of layout params
     * (attachToRoot false), so the adapter, not the parent, becomes the header's owner.
     */
    private fun addHeaderView() {
        val inflate = LayoutInflater.from(requireContext()).inflate(
            R.layout.header_mine,
            requireView().findViewById<RecyclerView>(R.id.refresh_view).parent as ViewGroup,
            false
        )
        mLoginViewCL = inflate.findViewById(R.id.cl_login_view)
        mUserName = inflate.findViewById(R.id.tv_user_name)
        mVipDueDate = inflate.findViewById(R.id.tv_vip_due_date)
        mUserPoint = inflate.findViewById(R.id.tv_integral)
        mIvUserHead = inflate.findViewById(R.id.iv_user_head)
        btnSignIn = inflate.findViewById(R.id.tv_check_in)
        btnLoginView = inflate.findViewById(R.id.btn_login_view)
        ivVip = inflate.findViewById(R.id.iv_vip)
        // Initial visibility comes from the stored login state; loginStateLiveData later toggles
        // the same two views.
        if (MMKVUtils.isLogin()){
            mLoginViewCL.visibility = View.VISIBLE
            btnLoginView.visibility = View.GONE
        }else{
            mLoginViewCL.visibility = View.GONE
            btnLoginView.visibility = View.VISIBLE
        }

        //编辑个人信息
        mIvUserHead.setOnClickListener(object :View.OnClickListener{
            // Avatar taps do nothing for visitors; only a logged-in user reaches the edit screen.
            override fun onClick(v: View?) {
                if (MMKVUtils.isLogin()){
                    startActivity(Intent(requireContext(), EditUserInfoActivity::class.java))
                }
            }

        })
        //每日签到
        btnSignIn.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // No login check is made here; the result returns through userSignInLiveData,
                // whose observer then refreshes the user data.
                viewModel?.signIn()
            }

        })
        btnLoginView.setOnClickListener(object :View.OnClickListener{
            // Opens the login screen directly; once login succeeds, loginStateLiveData switches
            // the header and menu.
            override fun onClick(v: View?) {
                startActivity(Intent(requireContext(), LoginActivity::class.java))
            }

        })
        // Added as the adapter's header, so it scrolls with the grid above the menu items.
        mAdapter.addHeaderView(inflate)
    }

    /**
     * Chooses the menu by login state at call time; used for the first list in initData and when
     * the pay flag is "1" in the user info observer.
     */
    private fun createData(): List<MineItemModule> {
        return if (MMKVUtils.isLogin()){
            DataUtils.createLoginData()
        }else{
            DataUtils.createVisitorData()
        }
    }
}
