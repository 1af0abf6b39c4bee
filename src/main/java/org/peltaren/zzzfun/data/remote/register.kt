/*
 * Registers a user through registUser, forwarding all five arguments in order, and awaits the
 * result.
 */
package org.peltaren.zzzfun.data.remote

internal suspend fun register(
    userName: String,
    password: String,
    email: String,
    code: String,
    uid: String
) =HttpRequestManager.await(
        HttpRequestManager.service.registUser(userName, password, email, code, uid)
    )
