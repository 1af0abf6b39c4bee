/*
 * Holds the login form state and runs the two network calls behind it: fetching a verification
 * code for a device uid, and logging in with account, password, code and that uid. Both calls go
 * through launch and handleResult. Results are published to codeLiveData or loginLiveData, and
 * server messages and exceptions become toast states. The uid from the first fetch is kept for the
 * login request.
 */
package org.peltaren.zzzfun.ui.visitor

import androidx.lifecycle.MutableLiveData

import org.peltaren.zzzfun.base.BaseViewModel
import org.peltaren.zzzfun.base.UIState
import org.peltaren.zzzfun.data.module.LoginModule
import org.peltaren.zzzfun.data.remote.HttpRequestManager
import org.peltaren.zzzfun.util.HandleExceptionUtils
import org.peltaren.zzzfun.util.StringUtils

class LoginViewModel : BaseViewModel() {
    /**
     * Time of the last user-triggered code request; 0 means none yet, which lets the first click
     * through.
     */
    private var lastTimeMillis = 0L
    private var uid = ""
    val etAccount = MutableLiveData<String>()
    val etPassword = MutableLiveData<String>()
    val etCode = MutableLiveData<String>()
    val codeLiveData = MutableLiveData<String>()
    val loginLiveData = MutableLiveData<LoginModule>()


    fun clickCode() {
        val currentTimeMillis = System.currentTimeMillis()
        // Example: a request at 10000 ms blocks clicks until 70000 ms, so a click at 40000 ms only
        // shows the wait toast.
        if (lastTimeMillis == 0L
            || currentTimeMillis - lastTimeMillis >= 60000
        ) {
            if (StringUtils.isEmpty(etAccount.value)) {
                updateViewState(UIState.STATE_TOAST, "用户名不能为空")
                return
            }
            // Set only after the account check passes, so an empty account does not start the
            // 60-second wait.
            lastTimeMillis = System.currentTimeMillis()
            doGetVeriCode(uid, false)
        } else {
            updateViewState(UIState.STATE_TOAST, "验证码60s获取一次")
        }
    }

    fun doGetVeriCode(uid: String, hideLoading: Boolean = true) {
        // Only the first uid is kept; later calls do not replace it once it is non-empty.
        if (StringUtils.isEmpty(this.uid)){
            this.uid = uid
        }
        launch(
            block = {
                val codeResponse = HttpRequestManager.getVeriCode(uid)
                handleResult(
                    codeResponse,
                    {
                        codeLiveData.value = it
                    },
                    {
                        updateViewState(UIState.STATE_TOAST, it)
                    }
                )
            },
            error = {
                val errorMsg = HandleExceptionUtils.getErrorMsg(it)
                updateViewState(UIState.STATE_TOAST, errorMsg)
            },
            hideLoading = hideLoading
        )
    }

    fun doLogin(){
        // An empty account or password ends here with a toast and no request; the code field is
        // not checked.
        if (StringUtils.isEmpty(etAccount.value)) {
            updateViewState(UIState.STATE_TOAST, "用户名不能为空")
            return
        }
        if (StringUtils.isEmpty(etPassword.value)){
            updateViewState(UIState.STATE_TOAST, "密码不能为空")
            return
        }
        launch(
            block = {
                val loginResponse = HttpRequestManager.login(etAccount.value.toString(),etPassword.value.toString(),etCode.value.toString(),uid)
                handleResult(
                    loginResponse,
                    {
                        updateViewState(UIState.STATE_TOAST, "登录成功")
                        loginLiveData.value = it
                    },
                    {
                        updateViewState(UIState.STATE_TOAST, it)
                    }
                )
            },
            error = {
                val errorMsg = HandleExceptionUtils.getErrorMsg(it)
                updateViewState(UIState.STATE_TOAST, errorMsg)
            }
        )
    }
}
