/*
 * Requests a VIP upgrade through the service, passing integral before userId (the reverse of this
 * function's parameters), and returns the awaited response with untyped data.
 */
package org.peltaren.zzzfun.data.remote

import org.peltaren.zzzfun.http.response.BaseResponse

internal suspend fun upgradeVip(
    userId: String,
    integral: String
): BaseResponse<Any> {
    val call = HttpRequestManager.service.upgradeVip(integral, userId)
    return HttpRequestManager.await(call)
}
