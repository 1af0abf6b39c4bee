/*
 * Sends video ids and a user id to the service's deleteCollect call and returns its BaseResponse
 * of String.
 */
package org.peltaren.zzzfun.data.remote

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.peltaren.zzzfun.http.response.BaseResponse

suspend fun HttpRequestManager.deleteCollect(
    videoIds: String,
    userId: String
): BaseResponse<String> {
    return withContext(Dispatchers.IO) {
        // The service comes from HttpRequestManager.getService() on each call, not from the
        // receiver.
        HttpRequestManager.getService().deleteCollect(videoIds, userId).await()
    }
}
