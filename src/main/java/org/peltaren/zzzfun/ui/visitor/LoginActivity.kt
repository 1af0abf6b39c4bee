/*
 * Shows the login screen. At start it asks the view model for a verification image and shows each
 * new one through Glide. On a successful login it stores the returned account fields in MMKV, sets
 * the shared login state and closes itself. Launch extras decide whether the back row is shown and
 * whether MainActivity opens on success. The register and forgotten-password screens are started
 * for a result, and an account name they return is put back into the user-name field.
 */
package org.peltaren.zzzfun.ui.visitor

import android.content.Intent
import android.view.View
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

import org.peltaren.zzzfun.MainActivity
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.base.BaseActivity
import org.peltaren.zzzfun.databinding.ActivityLoginBinding
import org.peltaren.zzzfun.util.MMKVUtils
import org.peltaren.zzzfun.util.SystemUtils

class LoginActivity : BaseActivity<LoginViewModel>() {
    /**
     * Set from the "is_open" extra; when true, the back row is hidden in initData, so that row
     * cannot close the screen.
     */
    private var isOpen = false
    /**
     * Set from the "to_main" extra; when true, a successful login opens MainActivity before this
     * screen finishes, otherwise it just finishes back to the caller.
     */
    private var isToMain = false
    /**
     * Lazy, so the first access both sets activity_login as the content view and returns its
     * binding; the findViewById lookups below need that layout to be in place first.
     */
    private val dataBinding by lazy {
        DataBindingUtil.setContentView<ActivityLoginBinding>(this, R.layout.activity_login)
    }

    companion object{
        const val REQUEST_CODE_REGISTER = 101
        const val REQUEST_CODE_RESET_PWD = 102
    }

    override fun createViewModel(): LoginViewModel {
        return ViewModelProviders.of(this).get(LoginViewModel::class.java)
    }

    override fun initDatabinding() {
        dataBinding.viewModel = viewModel
    }

    override fun initViewModel() {
        viewModel?.apply {
            // The device code is sent as the uid here, and the view model keeps it for the login
            // request.
            doGetVeriCode(SystemUtils.getDeviceUniqueCode(this@LoginActivity))
            codeLiveData.observe(this@LoginActivity, {
                // The timestamp signature gives every load a new cache key, so Glide fetches a
                // fresh image even when the value is the same string as before.
                Glide.with(this@LoginActivity).load(it)
                    .signature(ObjectKey(System.currentTimeMillis()))
                    .into(findViewById<ImageView>(R.id.iv_verification_code))
            })
            loginLiveData.observe(this@LoginActivity, Observer {
                // Every field of the login result is saved before the shared login state is set to
                // true, so observers of that state can already read the stored token and user
                // data.
                MMKVUtils.saveAppToken(it.apptoken)
                MMKVUtils.saveGroup(it.group)
                MMKVUtils.saveUserName(it.username)
                MMKVUtils.saveUserId(it.userid)
                MMKVUtils.saveUserEmail(it.email)
                MMKVUtils.saveUserHead(it.profilePicture)
                MMKVUtils.saveUserNickName(it.nickname)
                MMKVUtils.savePayMode(it.pay)
                MMKVUtils.saveH5(it.h5)
                shareViewModel.loginStateLiveData.value = true
                if (isToMain){
                    startActivity(Intent(this@LoginActivity,MainActivity::class.java))
                }
                // Runs in both cases; when isToMain is false, the screen below this one becomes
                // visible again.
                finish()
            })
        }
    }

    override fun initData() {
        super.initData()
        ImmersionBar.with(this).statusBarView(R.id.top_view).keyboardEnable(true).init()
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener {
            finish()
        }
        // Each extra is read only when present, so a missing key keeps the false default.
        intent?.let {
            if (it.hasExtra("is_open")) {
                isOpen = it.getBooleanExtra("is_open", false)
            }
            if (it.hasExtra("to_main")) {
                isToMain = it.getBooleanExtra("to_main", false)
            }
        }
        if (isOpen) {
            findViewById<LinearLayout>(R.id.ll_back).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.ll_back).visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.btn_register).setOnClickListener {
            val intent = Intent(this,RegisterActivity::class.java)
            startActivityForResult(intent, REQUEST_CODE_REGISTER)
        }
        findViewById<TextView>(R.id.tv_forget_password).setOnClickListener {
            val intent = Intent(this,ForgetPwdActivity::class.java)
            startActivityForResult(intent, REQUEST_CODE_RESET_PWD)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are used; both request codes handle their data the same way,
        // copying an optional login_account extra into the user-name field.
        if (resultCode == RESULT_OK){
            when(requestCode){
                REQUEST_CODE_REGISTER -> {
                    data?.let {
                        if (it.hasExtra("login_account")){
                            findViewById<TextInputEditText>(R.id.et_user_name).setText(it.getStringExtra("login_account"))
                        }
                    }
                }
                REQUEST_CODE_RESET_PWD -> {
                    data?.let {
                        if (it.hasExtra("login_account")){
                            findViewById<TextInputEditText>(R.id.et_user_name).setText(it.getStringExtra("login_account"))
                        }
                    }
                }
            }
        }
    }

}
