/*
 * Updates avatar and email together for userId in one request on the IO dispatcher, returning
 * whatever BaseResponse HttpRequestManager.await produces.
 */
package org.peltaren.zzzfun.data.remote

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.peltaren.zzzfun.http.response.BaseResponse

suspend fun HttpRequestManager.modifyUserAvatarAndEmail(
    avatar: String,
    email: String,
    userId:String
): BaseResponse<Any> = withContext(Dispatchers.IO){
    HttpRequestManager.await(service.modifyUserAvartarAndEmail(avatar, email, userId))
}
