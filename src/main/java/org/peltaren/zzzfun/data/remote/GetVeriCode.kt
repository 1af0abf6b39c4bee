/*
 * Requests a verification code for a uid; the response payload is a String.
 */
package org.peltaren.zzzfun.data.remote

import org.peltaren.zzzfun.http.response.BaseResponse

internal suspend fun getVeriCode(uid: String): BaseResponse<String> {
    val call = HttpRequestManager.service.getVerificationCode(uid)
    return HttpRequestManager.await(call)
}
