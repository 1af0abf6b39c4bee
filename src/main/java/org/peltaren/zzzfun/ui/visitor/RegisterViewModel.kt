/*
 * Holds the registration form's fields, which the layout binds both ways through MutableLiveData.
 * It fetches verification codes and submits the registration through HttpRequestManager. The first
 * doGetVeriCode call stores a uid, and later code refreshes and doRegister reuse it. Results go
 * back to the screen through codeLiveData (image URL) and registerLiveData (success flag), and
 * every error becomes a toast via updateViewState.
 */
package org.peltaren.zzzfun.ui.visitor

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import org.peltaren.zzzfun.base.BaseViewModel
import org.peltaren.zzzfun.base.UIState
import org.peltaren.zzzfun.data.remote.HttpRequestManager
import org.peltaren.zzzfun.util.HandleExceptionUtils
import org.peltaren.zzzfun.util.StringUtils

class RegisterViewModel : BaseViewModel() {

    /**
     * 0 means no user-triggered refresh has happened yet. The initial fetch from the activity does
     * not set it.
     */
    private var lastTimeMillis: Long = 0

    private var uid: String = ""

    val etAccount:MutableLiveData<String> = MutableLiveData()

    val etPassword:MutableLiveData<String> = MutableLiveData()

    val etPassConfirm:MutableLiveData<String> =MutableLiveData()

    val etEmail:MutableLiveData<String> =MutableLiveData()

    val etCode:MutableLiveData<String> = MutableLiveData()

    val codeLiveData: MutableLiveData<String> = MutableLiveData()

    val registerLiveData:MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Refreshes the code on request, throttled per view-model instance. For example, with a last
     * request at 10,000 ms and now at 50,000 ms, the gap is 40,000 < 60,000, so it toasts and
     * returns.
     */
    fun clickCode() {
        val now = System.currentTimeMillis()
        if (lastTimeMillis != 0L && now - lastTimeMillis < 60 * 1000) {
            updateViewState(UIState.STATE_TOAST, "验证码60s获取一次")
            return
        }
        if (StringUtils.isEmpty(etAccount.value)) {
            updateViewState(UIState.STATE_TOAST, "用户名不能为空")
            return
        }
        // The time is stamped before the request, so a failed request still starts the 60-second
        // wait.
        lastTimeMillis = System.currentTimeMillis()
        doGetVeriCode(uid, false)
    }

    /**
     * Only the first non-empty uid is kept. The request itself uses the argument, which matches
     * the stored one when called from clickCode. hideLoading is passed through as launch's third
     * argument, and clickCode passes false.
     */
    fun doGetVeriCode(uid: String, hideLoading: Boolean = true) {
        if (StringUtils.isEmpty(this.uid)){
            this.uid = uid
        }
        launch({
            val result =
                HttpRequestManager.getVeriCode(uid)
            handleResult(result, {
                codeLiveData.value = it
            }, {
                updateViewState(UIState.STATE_TOAST, it)
            })
        }, {
            val errorMsg = HandleExceptionUtils.getErrorMsg(it)
            updateViewState(UIState.STATE_TOAST, errorMsg)
        }, hideLoading)
    }

    /**
     * Checks the fields in a fixed order and toasts only the first failure. Only when all fields
     * pass does it send the form with the stored uid.
     */
    fun doRegister() {
        if (StringUtils.isEmpty(etAccount.value)) {
            updateViewState(UIState.STATE_TOAST, "用户名不能为空")
        } else if (StringUtils.isEmpty(etPassword.value)) {
            updateViewState(UIState.STATE_TOAST, "密码不能为空")
        } else if (StringUtils.isEmpty(etPassConfirm.value)) {
            updateViewState(UIState.STATE_TOAST, "确认密码不能为空")
        }else if (!TextUtils.equals(etPassword.value, etPassConfirm.value)) {
            updateViewState(UIState.STATE_TOAST, "两次密码输入不一致")
        }
        else if (StringUtils.isEmpty(etEmail.value)) {
            updateViewState(UIState.STATE_TOAST, "邮箱不能为空")
        }else if (StringUtils.isEmpty(etCode.value)) {
            updateViewState(UIState.STATE_TOAST, "验证码不能为空")
        } else {
            launch({
                val result = HttpRequestManager.register(
                    etAccount.value.toString(),
                    etPassword.value.toString(),
                    etEmail.value.toString(),
                    etCode.value.toString(),
                    uid)
                handleResult(result, {
                    updateViewState(UIState.STATE_TOAST, it)
                    // The success message is shown first. Then the flag makes the activity return
                    // the account and finish.
                    registerLiveData.value = true
                }, {
                    updateViewState(UIState.STATE_TOAST, it)
                })

            }, {
                val errorMsg = HandleExceptionUtils.getErrorMsg(it)
                updateViewState(UIState.STATE_TOAST, errorMsg)
            })
        }
    }



}
