/*
 * Sends a recharge request with its four arguments unchanged and awaits the service call.
 */
package org.peltaren.zzzfun.data.remote

internal suspend fun recharge(
    type: String,
    money: String,
    store: String,
    userId: String
) =HttpRequestManager.await(
        HttpRequestManager
            .service.recharge(type, money, store, userId)
    )
