/*
 * Sends avatar, email and nickname in one request on the IO dispatcher and returns the
 * BaseResponse from HttpRequestManager.await.
 */
package org.peltaren.zzzfun.data.remote

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.peltaren.zzzfun.http.response.BaseResponse

suspend fun HttpRequestManager.modifyUserInfo(
    avatarUrl: String,
    userId:String,
    email: String,
    nickName: String
): BaseResponse<Any> = withContext(Dispatchers.IO){
    // Arguments go to service.modifyUserInfo in a different order from this function's parameters:
    // userId comes second.
    HttpRequestManager.await(service.modifyUserInfo(avatarUrl, userId, email, nickName))
}
