/*
 * Runs two network calls through BaseViewModel's launch and handleResult, one fetching pay
 * channels and one submitting a recharge. On success, each call posts its result to its own
 * LiveData for the screen to observe. The failure callbacks are empty, so only success is
 * reported.
 */
package org.peltaren.zzzfun.ui.mine.recharge

import androidx.lifecycle.MutableLiveData

import org.peltaren.zzzfun.base.BaseViewModel
import org.peltaren.zzzfun.data.module.PayChannelModule
import org.peltaren.zzzfun.data.remote.HttpRequestManager
import org.peltaren.zzzfun.util.MMKVUtils

class RechargeViewModel:BaseViewModel() {
    val rechargeLiveData = MutableLiveData<Boolean>()
    val payChannelLiveData = MutableLiveData<PayChannelModule>()

    fun getPayChannel(){

        launch(
                {
                    val result = HttpRequestManager.getPayChannel()
                    handleResult(result, {
                        payChannelLiveData.value = it
                    },{
                    })
                },
                { })

    }

    fun recharge(type:String,money:String,store: String) {
        launch(
            {
                // The user id saved on the device is sent with the type, amount and store.
                val userId = MMKVUtils.getUserId()
                val rechargeResult = HttpRequestManager.recharge(type,money,store,userId)
                handleResult(rechargeResult,{
                    // Only ever set to true, so observers treat each emission as a completed
                    // recharge.
                    rechargeLiveData.value = true
                },{
                })
            },
            { })
    }
}
