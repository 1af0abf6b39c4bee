/*
 * Fetches details for one trends id; the with block only makes HttpRequestManager's service
 * reachable without qualifying it.
 */
package org.peltaren.zzzfun.data.remote

import org.peltaren.zzzfun.data.module.TrendsDetailsModule
import org.peltaren.zzzfun.http.response.BaseResponse

internal suspend fun trendsDetails(trendsId: String): BaseResponse<TrendsDetailsModule> {
    return with(HttpRequestManager) {
        service.getTrendsDetails(trendsId).await()
    }
}
