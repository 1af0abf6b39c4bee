/*
 * Updates nickname and email together for userId on the IO dispatcher, suspending the caller until
 * HttpRequestManager.await yields the BaseResponse.
 */
package org.peltaren.zzzfun.data.remote

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.peltaren.zzzfun.http.response.BaseResponse

suspend fun HttpRequestManager.modifyUserNicknameAndEmail(
    nickname: String,
    email: String,
    userId:String
): BaseResponse<Any> = withContext(Dispatchers.IO){
    HttpRequestManager.await(service.modifyUserNicknameAndEmail(nickname, email, userId))
}
