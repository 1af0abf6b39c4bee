/*
 * Sends a user id and a video id to the service's followVideo call on the IO dispatcher and
 * returns its BaseResponse.
 */
package org.peltaren.zzzfun.data.remote

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.peltaren.zzzfun.http.response.BaseResponse

/**
 * The user id comes first here, while the delete calls take their ids before the user id.
 */
suspend fun HttpRequestManager.followVideo(
    userId: String,
    videoId: String
): BaseResponse<String> {
    return withContext(Dispatchers.IO) {
        HttpRequestManager.getService().followVideo(userId, videoId).await()
    }
}
