/*
 * Fetches the video collect list for one user id, returned as a BaseResponse wrapping a List of
 * VideoCollectModule.
 */
package org.peltaren.zzzfun.data.remote

import org.peltaren.zzzfun.data.module.VideoCollectModule
import org.peltaren.zzzfun.http.response.BaseResponse

internal suspend fun getVideoCollectList(userId: String): BaseResponse<List<VideoCollectModule>> {
    val call = HttpRequestManager.service.getVideoCollectList(userId)
    return HttpRequestManager.await(call)
}
