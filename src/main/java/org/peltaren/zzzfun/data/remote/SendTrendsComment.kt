/*
 * Posts a comment on a trends item by building the service call with the ids and text, then
 * returning what HttpRequestManager.await yields.
 */
package org.peltaren.zzzfun.data.remote

import org.peltaren.zzzfun.http.response.BaseResponse

/**
 * 发送动态评论
 */
internal suspend fun sendTrendsComment(
    trendsId: String,
    userId: String,
    commentContent: String
): BaseResponse<String> {
    val call = HttpRequestManager.service.sendTrendsComment(trendsId, userId, commentContent)
    return HttpRequestManager.await(call)
}
