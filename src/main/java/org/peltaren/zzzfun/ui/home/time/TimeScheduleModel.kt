/*
 * Fetches the videos for a given day and posts them to `timeScheduleLiveData`.
 */
package org.peltaren.zzzfun.ui.home.time

import androidx.lifecycle.MutableLiveData
import org.peltaren.zzzfun.base.BaseViewModel
import org.peltaren.zzzfun.data.module.TimeScheduleModule
import org.peltaren.zzzfun.data.remote.HttpRequestManager

class TimeScheduleModel: BaseViewModel() {
    val timeScheduleLiveData = MutableLiveData<List<TimeScheduleModule>>()

    /**
     * The success callback posts only non-null lists. The failure callbacks do nothing, and
     * `isPullRefresh` is passed straight to `launch`.
     */
    fun getTimeScheduleVideo(day: String, isPullRefresh:Boolean = false) {
        launch({
            handleResult(
                HttpRequestManager.getTimeScheduleVideo(day),
                 { list: List<TimeScheduleModule>? -> if (list != null) timeScheduleLiveData.value = list }
            , {})
        }, {}, isPullRefresh)
    }
}
