/*
 * Shows the system settings screen and keeps its switches in step with values stored through
 * MMKVUtils. The layout is inflated the first time dataBinding is read, and initDatabinding then
 * gives it the SettingViewModel. initData restores four switches from storage before attaching
 * listeners that write each change back. The profile and password rows check the login state on
 * each click and open the login screen when logged out. Clearing the cache and logging out both
 * wait for a confirmation dialog, and their toasts are requested by passing STATE_TOAST to the
 * view model.
 */
package org.peltaren.zzzfun.ui.mine.setting

import android.content.Intent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.gyf.immersionbar.ImmersionBar
import com.shuyu.gsyvideoplayer.GSYVideoManager
import kotlinx.android.synthetic.main.activity_system_setting.*
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.base.BaseActivity
import org.peltaren.zzzfun.base.UIState
import org.peltaren.zzzfun.databinding.ActivitySystemSettingBinding
import org.peltaren.zzzfun.ui.mine.setting.about.AboutUsActivity
import org.peltaren.zzzfun.ui.mine.setting.info.EditUserInfoActivity
import org.peltaren.zzzfun.ui.mine.setting.pwd.ModifyPwdActivity
import org.peltaren.zzzfun.ui.visitor.LoginActivity
import org.peltaren.zzzfun.util.MMKVUtils
import org.peltaren.zzzfun.util.SystemUtils
import org.peltaren.zzzfun.widget.CustomDialog
import org.peltaren.zzzfun.widget.OnPositiveButtonCallback

/**
 * 系统设置活动
 */
class SystemSettingActivity : BaseActivity<SettingViewModel>() {

    /**
     * setContentView runs inside the lazy block, so the first read of dataBinding inflates the
     * layout; the synthetic views used in initData, such as ll_back, exist only after that.
     */
    private val dataBinding: ActivitySystemSettingBinding by lazy {
        DataBindingUtil.setContentView<ActivitySystemSettingBinding>(this, R.layout.activity_system_setting)
    }

    override fun createViewModel(): SettingViewModel {
        return ViewModelProviders.of(this).get(SettingViewModel::class.java)
    }

    override fun initDatabinding() {
        dataBinding.viewModel = viewModel
    }

    override fun initViewModel() {

    }

    override fun initData() {
        super.initData()

        ImmersionBar.with(this).statusBarColor(R.color.color_33405B).statusBarDarkFont(false).statusBarView(R.id.top_view).init()

        ll_back.setOnClickListener {
            finish()
        }

        // Saved values are applied before the listeners are attached further down, so restoring
        // them does not write to storage again or run the exoplay cache clear and toast.
        if (MMKVUtils.isEnablePlayby4G()) {
            sb_play.isChecked = true
        }

        if (MMKVUtils.isEnableDownloadBy4G()) {
            sb_download.isChecked = true
        }

        if (MMKVUtils.isOpenBarrage()) {
            sb_barrage.isChecked = true
        }

        if (MMKVUtils.isexoplay()) {
            sb_exoplay.isChecked = true
        }

        sb_play.setOnCheckedChangeListener { view, isChecked ->
            MMKVUtils.savePlayBy4G(isChecked)
        }

        sb_download.setOnCheckedChangeListener { view, isChecked ->
            MMKVUtils.saveDownloadBy4G(isChecked)
        }

        sb_barrage.setOnCheckedChangeListener { view, isChecked ->
            MMKVUtils.saveOpenBarrage(isChecked)
        }

        sb_exoplay.setOnCheckedChangeListener { view, isChecked ->
            MMKVUtils.saveexoplay(isChecked)
            // Each change of this switch, on or off, clears the player's default cache before the
            // toast is shown.
            GSYVideoManager.instance().clearAllDefaultCache(this)
            viewModel?.updateViewState(UIState.STATE_TOAST, "切换成功")
        }

        ll_modify_info.setOnClickListener {
            // The login check runs at click time, so a login made after this screen opened is
            // taken into account.
            if (MMKVUtils.isLogin()) {
                startActivity(Intent(this, EditUserInfoActivity::class.java))
            } else {
                startActivity(Intent(this, LoginActivity::class.java))
            }
        }

        ll_modify_pwd.setOnClickListener {
            if (MMKVUtils.isLogin()) {
                startActivity(Intent(this, ModifyPwdActivity::class.java))
            } else {
                startActivity(Intent(this, LoginActivity::class.java))
            }
        }
        ll_about_us.setOnClickListener {
            startActivity(Intent(this, AboutUsActivity::class.java))
        }
        btn_clear_cache.setOnClickListener {
            CustomDialog.showDialog(this, "清除缓存", "确认清除缓存？", object : OnPositiveButtonCallback {
                override fun onTap() {
                    // The qualified this is needed because a bare this here is the callback
                    // object, not the activity.
                    GSYVideoManager.instance().clearAllDefaultCache(this@SystemSettingActivity)
                    viewModel?.updateViewState(UIState.STATE_TOAST, "清除成功")
                }
            })
        }
        // The label shows the numeric version code, so a code of 12 gives 当前版本:12.
        val nowVersion = SystemUtils.getVersionCode().toString() + ""
        btn_update_name.text = "当前版本:" + nowVersion

        btn_quit.setOnClickListener {
            CustomDialog.showDialog(this, "退出登录", "请确认是否退出登录", object : OnPositiveButtonCallback {
                override fun onTap() {
                    MMKVUtils.quitLogin()
                    // The stored login is cleared first, and only then is false published on the
                    // shared login LiveData.
                    shareViewModel.loginStateLiveData.value = false
                    viewModel?.updateViewState(UIState.STATE_TOAST, "退出成功")
                    // The screen closes only after the toast has been requested.
                    finish()
                }
            })
        }

    }

}
