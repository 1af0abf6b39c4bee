/*
 * A password-reset screen's state: input fields bound as LiveData, a code request keyed by a uid,
 * sending an email code, then submitting the new password. doGetVeriCode must run first so the
 * stored uid is set, because clickCode and sendVeriCode reuse that field. Every outcome reaches
 * the UI through toasts from updateViewState, with codeLiveData carrying the fetched code and
 * resetPwdLiveData the reset result.
 */
package org.peltaren.zzzfun.ui.visitor

import androidx.lifecycle.MutableLiveData
import org.peltaren.zzzfun.base.BaseViewModel
import org.peltaren.zzzfun.base.UIState
import org.peltaren.zzzfun.data.remote.HttpRequestManager
import org.peltaren.zzzfun.util.HandleExceptionUtils
import org.peltaren.zzzfun.util.StringUtils

/**
 * 忘记密码ViewModel
 */
class ForgetPwdViewModel : BaseViewModel() {
    /**
     * Filled only while empty, so the first doGetVeriCode call fixes it and later calls leave it
     * unchanged.
     */
    private var uid = ""

    /**
     * Zero means no request yet; it is set before the request, so a failed request still starts
     * the 60 s window.
     */
    private var lastTimeMillis: Long = 0

    val etEmail = MutableLiveData<String>()
    val etCode = MutableLiveData<String>()
    val etVeriCode = MutableLiveData<String>()
    val etPassword = MutableLiveData<String>()

    val codeLiveData = MutableLiveData<String>()

    /**
     * 点击获取验证码
     */
    fun clickCode() {
        val currentTimeMillis = System.currentTimeMillis()
        // 验证码60s获取一次
        if (lastTimeMillis != 0L && (currentTimeMillis - lastTimeMillis < (60 * 1000))) {
            updateViewState(UIState.STATE_TOAST, "验证码60s获取一次")
            return
        }
        if (StringUtils.isEmpty(etEmail.value)) {
            updateViewState(UIState.STATE_TOAST, "邮箱不能为空")
            return
        }
        lastTimeMillis = System.currentTimeMillis()
        // Reuses the stored uid and passes false as hideLoading instead of the default true.
        doGetVeriCode(uid, false)
    }

    /**
     * 获取验证码
     */
    fun doGetVeriCode(uid: String, hideLoading: Boolean = true) {
        if (StringUtils.isEmpty(this.uid)) {
            this.uid = uid
        }
        launch({
            // The request uses the parameter, not the field, so a later call with another uid
            // fetches for that uid while the field keeps the first.
            handleResult(HttpRequestManager.getVeriCode(uid), {
                codeLiveData.value = it
            }, { errorMsg ->
                updateViewState(UIState.STATE_TOAST, errorMsg)
            })
        }, {
            updateViewState(UIState.STATE_TOAST, HandleExceptionUtils.getErrorMsg(it))
        }, hideLoading)
    }

    //----------------------------------------------------------------------------------------------

    /**
     * 发送邮箱验证码
     */
    fun sendVeriCode() {
        if (StringUtils.isEmpty(etEmail.value)) {
            updateViewState(UIState.STATE_TOAST, "邮箱不能为空")
            return
        }
        if (StringUtils.isEmpty(etCode.value)) {
            updateViewState(UIState.STATE_TOAST, "验证码不能为空")
            return
        }
        launch({
            // Sends the stored uid, which stays empty if doGetVeriCode never ran; both success and
            // failure messages are toasted.
            handleResult(HttpRequestManager.sendEmailVeriCode(
                etEmail.value.toString(),
                etCode.value.toString(),
                uid
            ), {
                updateViewState(UIState.STATE_TOAST, it)
            }, {
                updateViewState(UIState.STATE_TOAST, it)
            })
        }, {
            updateViewState(UIState.STATE_TOAST, HandleExceptionUtils.getErrorMsg(it))
        })
    }

    //----------------------------------------------------------------------------------------------

    val resetPwdLiveData = MutableLiveData<Boolean>()

    /**
     * 提交验证码与密码
     */
    fun doSubmit() {
        // Fields are checked in order and only the first empty one is reported; etCode is required
        // here though resetPassword does not receive it.
        if (StringUtils.isEmpty(etEmail.value)) {
            updateViewState(UIState.STATE_TOAST, "邮箱不能为空")
            return
        }
        if (StringUtils.isEmpty(etCode.value)) {
            updateViewState(UIState.STATE_TOAST, "验证码不能为空")
            return
        }
        if (StringUtils.isEmpty(etVeriCode.value)) {
            updateViewState(UIState.STATE_TOAST, "邮箱验证码不能为空")
            return
        }
        if (StringUtils.isEmpty(etPassword.value)) {
            updateViewState(UIState.STATE_TOAST, "密码不能为空")
            return
        }
        launch({
            handleResult(HttpRequestManager.resetPassword(
                etEmail.value.toString(),
                etVeriCode.value.toString(),
                etPassword.value.toString(),
            ), {
                updateViewState(UIState.STATE_TOAST, it)
                // Set only after a successful reset, after the toast.
                resetPwdLiveData.value = true
            }, {
                updateViewState(UIState.STATE_TOAST, it)
            })
        }, {
            updateViewState(UIState.STATE_TOAST, HandleExceptionUtils.getErrorMsg(it))
        })
    }

}
