/*
 * Loads one video's details; both ids are passed unchanged to getVideoInformation, and the payload
 * is a VideoInfoModule.
 */
package org.peltaren.zzzfun.data.remote

import org.peltaren.zzzfun.data.module.VideoInfoModule
import org.peltaren.zzzfun.http.response.BaseResponse

internal suspend fun getVideoDetailsInfo(videoId: String, userId: String): BaseResponse<VideoInfoModule> {
    val call = HttpRequestManager.service.getVideoInformation(videoId, userId)
    return HttpRequestManager.await(call)
}
