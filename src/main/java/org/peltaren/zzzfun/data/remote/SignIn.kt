/*
 * Performs the check-in for a user id by building the service call and returning the response
 * awaited through HttpRequestManager.
 */
package org.peltaren.zzzfun.data.remote

import org.peltaren.zzzfun.http.response.BaseResponse

/**
 * 签到
 */
internal suspend fun signIn(
    userId: String
): BaseResponse<String> {
    val call = HttpRequestManager.service.signIn(userId)
    return HttpRequestManager.await(call)
}
