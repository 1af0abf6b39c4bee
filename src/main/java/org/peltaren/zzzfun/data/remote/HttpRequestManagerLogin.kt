/*
 * Runs the login call on the IO dispatcher, suspending the caller until HttpRequestManager.await
 * hands back the BaseResponse carrying a LoginModule.
 */
package org.peltaren.zzzfun.data.remote

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.peltaren.zzzfun.data.module.LoginModule
import org.peltaren.zzzfun.http.response.BaseResponse

suspend fun HttpRequestManager.login(userName:String,password:String,code:String, uid:String): BaseResponse<LoginModule> = withContext(Dispatchers.IO){
    HttpRequestManager.await(service.loginUser(userName,password,code,uid))
}
