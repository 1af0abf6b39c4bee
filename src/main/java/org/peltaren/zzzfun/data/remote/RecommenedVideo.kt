/*
 * Fetches the recommended home module list through HttpRequestManager's service, suspending until
 * await returns the wrapped response.
 */
package org.peltaren.zzzfun.data.remote

import org.peltaren.zzzfun.data.module.HomeModule
import org.peltaren.zzzfun.http.response.BaseResponse

internal suspend fun recommenedVideo(): BaseResponse<List<HomeModule>> {
    return with(HttpRequestManager) {
        service.getRecommenedVideo().await()
    }
}
