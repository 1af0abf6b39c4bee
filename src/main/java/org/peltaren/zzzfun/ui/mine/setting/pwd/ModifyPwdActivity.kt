/*
 * Lets the user change their password. The confirm button checks the three fields and asks
 * SettingViewModel to send the change. The screen closes once modifyPwdLiveData emits. Every
 * message, error or success, is raised as a toast through the view model's updateViewState rather
 * than shown directly by the activity.
 */
package org.peltaren.zzzfun.ui.mine.setting.pwd

import android.text.TextUtils
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.textfield.TextInputEditText
import com.gyf.immersionbar.ImmersionBar

import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.base.BaseActivity
import org.peltaren.zzzfun.base.UIState
import org.peltaren.zzzfun.databinding.ActivityModifyPwdBinding
import org.peltaren.zzzfun.ui.mine.setting.SettingViewModel
import org.peltaren.zzzfun.util.StringUtils

class ModifyPwdActivity : BaseActivity<SettingViewModel>() {

    /**
     * Lazy, so the first access, such as initDatabinding, is what sets the modify-password layout
     * as the activity's content.
     */
    private val dataBinding : ActivityModifyPwdBinding by lazy {
        DataBindingUtil.setContentView<ActivityModifyPwdBinding>(this, R.layout.activity_modify_pwd)
    }

    override fun createViewModel(): SettingViewModel {
        return ViewModelProviders.of(this).get(SettingViewModel::class.java)
    }

    override fun initDatabinding() {
        dataBinding.viewModel = viewModel
    }

    override fun initViewModel() {
        // Any emitted value is treated as success, whatever it holds: a toast is requested and the
        // screen closes.
        viewModel?.modifyPwdLiveData?.observe(this, Observer {
            viewModel?.updateViewState(UIState.STATE_TOAST, "修改成功")
            finish()
        })
    }

    override fun initData() {
        super.initData()
        ImmersionBar.with(this)
            .keyboardEnable(true)
            .statusBarDarkFont(false)
            .statusBarColor(R.color.color_33405B)
            .statusBarView(R.id.top_view)
            .init()
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener {
            finish()
        }
        findViewById<CardView>(R.id.btn_confirm).setOnClickListener {
            // Checks run in order, and the first failing one shows its toast and returns, so each
            // tap gives at most one message. The empty checks come before the match check.
            if (StringUtils.isEmpty(findViewById<TextInputEditText>(R.id.et_origin_pwd).text.toString())) {
                viewModel?.updateViewState(UIState.STATE_TOAST, "原密码不能为空")
                return@setOnClickListener
            }
            if (StringUtils.isEmpty(findViewById<TextInputEditText>(R.id.et_new_pwd).text.toString())) {
                viewModel?.updateViewState(UIState.STATE_TOAST, "新密码不能为空")
                return@setOnClickListener
            }
            if (StringUtils.isEmpty(findViewById<TextInputEditText>(R.id.et_confirm_pwd).text.toString())) {
                viewModel?.updateViewState(UIState.STATE_TOAST, "确认密码不能为空")
                return@setOnClickListener
            }
            // Only the new and confirm entries are compared, so for example 'abc' and 'abd' stop
            // here. The original password is never compared with them.
            if (!TextUtils.equals(findViewById<TextInputEditText>(R.id.et_new_pwd).text.toString(), findViewById<TextInputEditText>(R.id.et_confirm_pwd).text.toString())) {
                viewModel?.updateViewState(UIState.STATE_TOAST, "新密码与确认密码不一致")
                return@setOnClickListener
            }
            viewModel?.modifyPassword(findViewById<TextInputEditText>(R.id.et_origin_pwd).text.toString(),
                                    findViewById<TextInputEditText>(R.id.et_new_pwd).text.toString())
        }
    }
}
