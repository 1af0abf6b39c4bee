/*
 * Updates avatar and nickname in a single request for userId, run on the IO dispatcher and
 * suspended until HttpRequestManager.await finishes.
 */
package org.peltaren.zzzfun.data.remote

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.peltaren.zzzfun.http.response.BaseResponse

suspend fun HttpRequestManager.modifyUserAvatarAndNickname(
    avatar: String,
    nickname: String,
    userId:String
): BaseResponse<Any> = withContext(Dispatchers.IO){
    HttpRequestManager.await(service.modifyUserAvartarAndNickname(avatar, nickname, userId))
}
