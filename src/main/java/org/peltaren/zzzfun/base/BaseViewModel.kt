package org.peltaren.zzzfun.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.peltaren.zzzfun.data.module.NetState
import org.peltaren.zzzfun.http.response.BaseResponse
import org.peltaren.zzzfun.util.HandleExceptionUtils

/**
 * Every request path reports through the same three LiveData fields: uiStateLiveData for the
 * state, toastLiveData for the message text and tokenLiveData for error code 404.
 */
open class BaseViewModel : ViewModel() {
    /**
     * 请求的回调状态
     */
    private val uiStateValue = UIState()
    var uiStateLiveData = MutableLiveData<UIState>()
    var toastLiveData = MutableLiveData<String>()
    var tokenLiveData = MutableLiveData<String>()

    /**
     * 带错误处理的协程启动函数
     * @param block SuspendFunction0<Unit>
     * @param error SuspendFunction1<Throwable, Unit>
     * @param hideLoading Boolean 是否在请求数据时隐藏加载框
     * @param hideToast Boolean 是否在请求数据失败时隐藏toast
     */
    fun launch(
        block: suspend () -> Unit,
        error: suspend (Throwable) -> Unit,
        hideLoading: Boolean = false,
        hideToast: Boolean = false
    ) = viewModelScope.launch {
        // Any Throwable from block but a cancellation lands here. Observers get FAIL, then TOAST
        // unless hideToast is set, then the shared NetState, and error(e) runs last.
        try {
            if (!hideLoading){
                // With hideLoading, no REQUEST state is posted, though failures are still
                // reported.
                updateViewState(UIState.STATE_REQUEST)
            }
            block()
        } catch (e: CancellationException) {
            // The scope was cancelled (the screen is gone): that is no failure to report.
            throw e
        } catch (e: Throwable) {
            updateViewState(UIState.STATE_FAIL)
            if (!hideToast){
                updateViewState(UIState.STATE_TOAST,HandleExceptionUtils.getErrorMsg(e))
            }
            NetworkStateManager.getInstance().mNetworkStateCallback.value =
                NetState(false, HandleExceptionUtils.getErrorMsg(e))
            error(e)
        }
    }

    /**
     * 直接处理服务器返回的结果
     * @param response BaseResponse<T> 服务器返回结果
     * @param success Function1<T, Unit>
     */
    fun <T> handleResult(
        response: BaseResponse<T>,
        success: (T) -> Unit,
        fail: (msg: String) -> Unit,
        hideToast: Boolean = false
    ) {
        // This is not a suspend function and it sets LiveData values, so it must be called on the
        // main thread.
        if (response.isSuccess()) {
            updateViewState(UIState.STATE_SUCCESS)
            // Success also publishes getErrorMsg() as the NetState message.
            NetworkStateManager.getInstance().mNetworkStateCallback.value =
                NetState(true, response.errorMsg)
            success(response.data)
        } else {
            updateViewState(UIState.STATE_FAIL)
            NetworkStateManager.getInstance().mNetworkStateCallback.value =
                NetState(false, response.errorMsg)
            if (!hideToast){
                updateViewState(UIState.STATE_TOAST,response.errorMsg)
            }
            fail(response.errorMsg)
            // Error code 404 is also sent to tokenLiveData, after fail() has run.
            if (response.errorCode == 404) {
                tokenLiveData.value = response.errorMsg
            }
        }
    }

    /**
     * The same handling written on the response itself, as the view models call it.
     */
    @JvmName("handleResponse")
    fun <T> BaseResponse<T>.handleResult(
        onSuccess: (T) -> Unit,
        onError: (msg: String) -> Unit,
        hideToast: Boolean = false
    ) = handleResult(this, onSuccess, onError, hideToast)

    /**
     * 更新ui状态
     *
     * @param uiState Int
     */
    fun updateViewState(uiState: Int) {
        // One UIState object is changed and posted again each time, so observers always hold the
        // newest state, not a snapshot.
        uiStateValue.state = uiState
        uiStateLiveData.value = uiStateValue
    }

    /**
     * 更新ui状态
     *
     * @param uiState Int
     * @param toastMsg String
     */
    fun updateViewState(uiState: Int, toastMsg: String) {
        uiStateValue.state = uiState
        uiStateLiveData.value = uiStateValue
        toastLiveData.value = toastMsg
    }

}
