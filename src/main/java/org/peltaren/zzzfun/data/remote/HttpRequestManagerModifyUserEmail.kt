/*
 * Sends a new email for userId on the IO dispatcher and suspends until HttpRequestManager.await
 * returns the BaseResponse.
 */
package org.peltaren.zzzfun.data.remote

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.peltaren.zzzfun.http.response.BaseResponse

suspend fun HttpRequestManager.modifyUserEmail(
    email: String,
    userId:String
): BaseResponse<Any> = withContext(Dispatchers.IO){
    HttpRequestManager.await(service.modifyUserEmail(email, userId))
}
