/*
 * Loads user info and sends sign-in requests through launch, writing results into LiveData for the
 * view to observe and sending messages out as toast states.
 */
package org.peltaren.zzzfun.ui.mine

import androidx.lifecycle.MutableLiveData
import org.peltaren.zzzfun.base.BaseViewModel
import org.peltaren.zzzfun.base.UIState
import org.peltaren.zzzfun.data.module.UserInfoModule
import org.peltaren.zzzfun.data.remote.HttpRequestManager
import org.peltaren.zzzfun.util.MMKVUtils

class MineViewModel : BaseViewModel() {
    val userInfoLiveData = MutableLiveData<UserInfoModule?>()
    val userSignInLiveData = MutableLiveData<Boolean>()
    fun refreshUserStatus(isPullRefresh : Boolean = false) {
        launch({
            HttpRequestManager.refreshUserStatus(MMKVUtils.getUserId(), MMKVUtils.getAppToken())
                .handleResult({
                    userInfoLiveData.value = it
                }, {
                    // On failure observers receive null, so they must handle a missing user, and
                    // the error text is shown as a toast.
                    userInfoLiveData.value = null
                    updateViewState(UIState.STATE_TOAST,it)
                })
        }, {}, isPullRefresh)
    }

    fun signIn() {
        launch({
            HttpRequestManager.signIn(MMKVUtils.getUserId())
                .handleResult({
                    // Only success writes this value, so a failed sign-in leaves it unchanged and
                    // shows nothing.
                    userSignInLiveData.value = true
                    updateViewState(UIState.STATE_TOAST,it)
                }, {})
        }, {})
    }
}
