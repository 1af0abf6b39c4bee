/*
 * Loads categories for the user id stored through MMKVUtils. The request runs inside launch, and
 * handleResult routes the response. Only a successful, non-null list is posted to
 * classifyLivedata. Both failure callbacks are empty, so a failed or null response leaves the
 * current value unchanged.
 */
package org.peltaren.zzzfun.ui.home.classify

import androidx.lifecycle.MutableLiveData
import org.peltaren.zzzfun.base.BaseViewModel
import org.peltaren.zzzfun.data.module.ClassifyModule
import org.peltaren.zzzfun.data.remote.HttpRequestManager
import org.peltaren.zzzfun.util.MMKVUtils

class ClassifyViewModel : BaseViewModel() {

    val classifyLivedata: MutableLiveData<List<ClassifyModule>> = MutableLiveData()

    fun getClassifyData(group: String = "1") {
        launch({
            val userId = MMKVUtils.getUserId()

            val resp = HttpRequestManager.getClassifyData(userId)

            handleResult(resp, {
                // A null result is skipped, so observers keep the last list they received.
                it?.run {
                    classifyLivedata.value = this
                }
            }, {

            })
        }, {

        })
    }

}
