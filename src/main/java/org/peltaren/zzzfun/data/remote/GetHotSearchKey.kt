/*
 * Fetches the hot search keywords with a request that takes no arguments, and returns the
 * BaseResponse that HttpRequestManager.await produces for it.
 */
package org.peltaren.zzzfun.data.remote

import kotlinx.coroutines.coroutineScope
import org.peltaren.zzzfun.data.module.HotSearchKeyModule
import org.peltaren.zzzfun.http.response.BaseResponse

/**
 * 获取热门搜索关键词
 */
suspend fun getHotSearchKey(): BaseResponse<HotSearchKeyModule> = coroutineScope {
    val hotSearchKey = HttpRequestManager.service.getHotSearchKey()
    HttpRequestManager.await(hotSearchKey)
}
