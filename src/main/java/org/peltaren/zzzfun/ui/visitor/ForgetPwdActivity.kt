/*
 * Drives the password-reset screen. It binds the layout to a ForgetPwdViewModel and asks that
 * model for a verification code image, keyed by the device code, as soon as the view model is
 * wired. It then displays each image the model publishes. When the model reports a successful
 * reset, it hands the typed account name back to the calling screen as the result and closes.
 */
package org.peltaren.zzzfun.ui.visitor

import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.google.android.material.textfield.TextInputEditText
import com.gyf.immersionbar.ImmersionBar
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.base.BaseActivity
import org.peltaren.zzzfun.databinding.ActivityForgetPwdBinding
import org.peltaren.zzzfun.util.SystemUtils

class ForgetPwdActivity : BaseActivity<ForgetPwdViewModel>() {
    /**
     * Because this goes through setContentView, its first access also installs the layout as this
     * activity's content view.
     */
    private val dataBinding : ActivityForgetPwdBinding by lazy {
        DataBindingUtil.setContentView<ActivityForgetPwdBinding>(
            this,
            R.layout.activity_forget_pwd
        )
    }

    override fun createViewModel(): ForgetPwdViewModel {
        return ViewModelProviders.of(this).get(ForgetPwdViewModel::class.java)
    }
    override fun initDatabinding() {
        dataBinding.viewModel = viewModel
    }
    override fun initViewModel() {
        viewModel?.doGetVeriCode(SystemUtils.getDeviceUniqueCode(this),true)
        viewModel?.codeLiveData?.observe(this, Observer {
            // A fresh signature keeps Glide from serving a cached code image
            Glide.with(this)
                .load(it)
                .signature(ObjectKey(System.currentTimeMillis()))
                .into(findViewById<ImageView>(R.id.iv_verification_code))
        })
        viewModel?.resetPwdLiveData?.observe(this, Observer {
            // A false value is ignored, so the screen stays open.
            if (it){
                val intent = Intent(this, LoginActivity::class.java)
                val userName = findViewById<TextInputEditText>(R.id.et_user_name)
                intent.putExtra("login_account",userName.text.toString())
                intent.putExtra("to_main",true)
                // The result carries the typed account under login_account and a to_main flag set
                // to true.
                setResult(RESULT_OK,intent)
                finish()
            }
        })
    }

    override fun initData() {
        super.initData()
        // Pads top_view for the status bar and lets the layout adjust when the soft keyboard
        // opens.
        ImmersionBar
            .with(this)
            .statusBarView(R.id.top_view)
            .keyboardEnable(true)
            .init()
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener {
            finish()
        }
    }
}
