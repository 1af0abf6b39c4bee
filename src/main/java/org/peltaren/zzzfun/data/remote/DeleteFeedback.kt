/*
 * Passes feedback ids and a user id to the service's deleteFeedback call and returns its
 * BaseResponse wrapping a list.
 */
package org.peltaren.zzzfun.data.remote

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.peltaren.zzzfun.http.response.BaseResponse

suspend fun HttpRequestManager.deleteFeedback(
    feedbackIds: String,
    userId: String
): BaseResponse<List<Any>> {
    // Switching to the IO dispatcher keeps the request off the caller's thread while the caller
    // suspends.
    return withContext(Dispatchers.IO) {
        HttpRequestManager.getService().deleteFeedback(feedbackIds, userId).await()
    }
}
