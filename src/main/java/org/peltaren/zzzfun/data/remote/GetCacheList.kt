/*
 * Fetches the cache list for one video and user from the service, suspending on the IO dispatcher
 * until the result returns.
 */
package org.peltaren.zzzfun.data.remote

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.peltaren.zzzfun.data.module.CacheModule
import org.peltaren.zzzfun.http.response.BaseResponse

suspend fun HttpRequestManager.getCacheList(
    videoId: String, userId: String
): BaseResponse<List<CacheModule>> {
    return withContext(Dispatchers.IO) {
        HttpRequestManager.getService().getCacheList(videoId, userId).await()
    }
}
