/*
 * Posts a video comment by building the service call with user id, video id and text, then
 * returning HttpRequestManager.await's result.
 */
package org.peltaren.zzzfun.data.remote

import org.peltaren.zzzfun.http.response.BaseResponse

/**
 * 发送视频评论
 */
internal suspend fun sendVideoComment(
    userId: String,
    videoId: String,
    commentContent: String
): BaseResponse<String> {
    val call = HttpRequestManager.service.sendVideoComment(userId, videoId, commentContent)
    return HttpRequestManager.await(call)
}
