/*
 * Submits an avatar URL for userId on the IO dispatcher, suspending the caller until
 * HttpRequestManager.await returns the BaseResponse.
 */
package org.peltaren.zzzfun.data.remote

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.peltaren.zzzfun.http.response.BaseResponse

suspend fun HttpRequestManager.modifyUserAvatar(
    avatarUrl:String,
    userId:String
): BaseResponse<Any> = withContext(Dispatchers.IO){
    HttpRequestManager.await(service.modifyUserAvatar(avatarUrl, userId))
}
