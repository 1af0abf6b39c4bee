/*
 * Drives the upgrade screen. getUpgradeList and upgradeVip each send a request tagged with the
 * stored user id, pass the result to handleResult, and publish only success to a LiveData.
 */
package org.peltaren.zzzfun.ui.mine.upgrade

import androidx.lifecycle.MutableLiveData
import org.peltaren.zzzfun.base.BaseViewModel
import org.peltaren.zzzfun.data.module.UpgradeModule
import org.peltaren.zzzfun.data.remote.HttpRequestManager
import org.peltaren.zzzfun.util.MMKVUtils

class UpgradeViewModel : BaseViewModel() {
    val upgradeListLiveData = MutableLiveData<UpgradeModule>()

    val upgradeVipLiveData = MutableLiveData<Boolean>()

    fun upgrade(userId: String, point: String) {
        launch({

        }, {

        })
    }

    fun getUpgradeList() {
        launch({
            val result = HttpRequestManager.getUpgradeList(MMKVUtils.getUserId())
            handleResult(result, {
                // A null success payload leaves upgradeListLiveData unchanged, so observers keep
                // the earlier list.
                it?.run {
                    upgradeListLiveData.value = this
                }
            }, { })
        }, { })
    }

    fun upgradeVip(integral: String) {
        launch({
            val result = HttpRequestManager.upgradeVip(integral, MMKVUtils.getUserId())
            handleResult(result, {
                // Set to true whatever the payload. Nothing here sets false, so observers only
                // ever see success.
                upgradeVipLiveData.value = true
            }, { })
        }, {

        })
    }
}
