/*
 * Fetches the available pay channels with a request that takes no arguments, returning whatever
 * BaseResponse HttpRequestManager.await produces.
 */
package org.peltaren.zzzfun.data.remote

import kotlinx.coroutines.coroutineScope
import org.peltaren.zzzfun.data.module.PayChannelModule
import org.peltaren.zzzfun.http.response.BaseResponse

/**
 *  获取支付渠道
 */
suspend fun getPayChannel(): BaseResponse<PayChannelModule> = coroutineScope {
    val payChannel = HttpRequestManager.service.getPayChannel()
    HttpRequestManager.await(payChannel)
}
