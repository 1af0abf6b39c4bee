/*
 * Sends the original and new password for userId on the IO dispatcher and suspends until
 * HttpRequestManager.await yields the untyped BaseResponse.
 */
package org.peltaren.zzzfun.data.remote

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.peltaren.zzzfun.http.response.BaseResponse

suspend fun HttpRequestManager.modifyPassword(
    originPwd:String,
    newPwd:String,
    userId:String
): BaseResponse<Any> = withContext(Dispatchers.IO){
    HttpRequestManager.await(service.modifyPassword(originPwd, newPwd, userId))
}
