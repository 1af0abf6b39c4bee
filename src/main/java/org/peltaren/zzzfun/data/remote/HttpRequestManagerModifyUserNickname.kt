/*
 * Sends a new nickname for userId on the IO dispatcher, suspending until HttpRequestManager.await
 * returns the BaseResponse.
 */
package org.peltaren.zzzfun.data.remote

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.peltaren.zzzfun.http.response.BaseResponse

suspend fun HttpRequestManager.modifyUserNickname(
    nickname: String,
    userId:String
): BaseResponse<Any> = withContext(Dispatchers.IO){
    HttpRequestManager.await(service.modifyUserNickname(nickname, userId))
}
