/*
 * Forwards trend ids and a user id to the service's deleteMyTrends call and suspends until its
 * string response returns.
 */
package org.peltaren.zzzfun.data.remote

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.peltaren.zzzfun.http.response.BaseResponse

suspend fun HttpRequestManager.deleteMyTrends(
    trendsIds: String,
    userId: String
): BaseResponse<String> {
    return withContext(Dispatchers.IO) {
        HttpRequestManager.getService().deleteMyTrends(trendsIds, userId).await()
    }
}
