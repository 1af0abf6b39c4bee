/*
 * Fetches the schedule list for the given day string, which is passed to the service unchanged and
 * unchecked.
 */
package org.peltaren.zzzfun.data.remote

import org.peltaren.zzzfun.data.module.TimeScheduleModule
import org.peltaren.zzzfun.http.response.BaseResponse

internal suspend fun timeScheduleVideo(day: String): BaseResponse<List<TimeScheduleModule>> {
    return with(HttpRequestManager) {
        service.getNewTimeScheduleList(day).await()
    }
}
