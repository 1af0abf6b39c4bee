/*
 * Fetches one page of the trends list, converting the Int page to a string before the service
 * call.
 */
package org.peltaren.zzzfun.data.remote

import org.peltaren.zzzfun.data.module.TrendsModule
import org.peltaren.zzzfun.http.response.BaseResponse

internal suspend fun trendsList(page: Int): BaseResponse<List<TrendsModule>> {
    return with(HttpRequestManager) {
        service.getTrendsList(page.toString()).await()
    }
}
