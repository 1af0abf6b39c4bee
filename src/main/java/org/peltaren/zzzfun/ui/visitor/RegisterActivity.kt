/*
 * Runs the account registration screen. It binds the layout to a RegisterViewModel and asks that
 * model for a verification-code image keyed by this device's code. It then watches two LiveData
 * streams: a new image URL reloads the code picture, and a successful registration returns the
 * typed account name to the caller and closes the screen. It also wires the back, agreement and
 * privacy links.
 */
package org.peltaren.zzzfun.ui.visitor

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.google.android.material.textfield.TextInputEditText
import com.gyf.immersionbar.ImmersionBar
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.base.BaseActivity
import org.peltaren.zzzfun.databinding.ActivityRegisterBinding
import org.peltaren.zzzfun.util.SystemUtils

class RegisterActivity : BaseActivity<RegisterViewModel>() {

    /**
     * setContentView runs lazily, on the first access, which is in initDatabinding.
     */
    private val dataBinding by lazy {
        DataBindingUtil.setContentView<ActivityRegisterBinding>(
            this, R.layout.activity_register)
    }

    override fun createViewModel(): RegisterViewModel =
        ViewModelProviders.of(this).get(RegisterViewModel::class.java)

    override fun initDatabinding() {
        dataBinding.viewModel = viewModel
    }

    override fun initViewModel() {
        viewModel?.apply {
            // The device code becomes the uid the view model keeps for later code refreshes and
            // for the register call.
            doGetVeriCode(SystemUtils.getDeviceUniqueCode(this@RegisterActivity))
            codeLiveData.observe(this@RegisterActivity, Observer<String> {
                // The signature changes on every load, so Glide never serves a cached picture when
                // the server returns the same URL with a new code.
                Glide.with(this@RegisterActivity).load(it)
                    .signature(ObjectKey(System.currentTimeMillis()))
                    .into(findViewById<ImageView>(R.id.iv_verification_code))
            })
            // Only a true value acts here, and false leaves the screen open.
            registerLiveData.observe(this@RegisterActivity, Observer<Boolean> { isSuccess ->
                if (isSuccess){
                    val intent = Intent(this@RegisterActivity, LoginActivity::class.java)
                    val userName = findViewById<TextInputEditText>(R.id.et_user_name)
                    // Both extras go back through setResult. The caller can then fill in the new
                    // account and decide whether to go to the main screen.
                    intent.putExtra("login_account", userName.text.toString())
                    intent.putExtra("to_main", true)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            })
        }
    }

    override fun initData() {
        super.initData()
        ImmersionBar.with(this)
            .statusBarView(R.id.top_view)
            .keyboardEnable(true)
            .init()
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_agreement).setOnClickListener {
            startActivity(Intent(this, AgreementActivity::class.java))
        }
        findViewById<TextView>(R.id.tv_privacy).setOnClickListener {
            startActivity(Intent(this, PrivacyActivity::class.java))
        }
    }

}
