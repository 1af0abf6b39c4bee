/*
 * Resets a password using the email and code, awaiting the service call.
 */
package org.peltaren.zzzfun.data.remote

internal suspend fun resetPassword(email: String, code: String, password: String) =
    HttpRequestManager.await(HttpRequestManager.service.resetPassword(email, code, password))
