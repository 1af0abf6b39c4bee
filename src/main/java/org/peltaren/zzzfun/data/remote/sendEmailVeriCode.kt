/*
 * Requests an email verification code and awaits sendMailVerificationCode with all three
 * arguments.
 */
package org.peltaren.zzzfun.data.remote

internal suspend fun sendEmailVeriCode(email: String, code: String, uid: String) =
    HttpRequestManager.await(
        HttpRequestManager.service.sendMailVerificationCode(email, code, uid)
    )
