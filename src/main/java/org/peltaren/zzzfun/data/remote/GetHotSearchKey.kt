package org.peltaren.zzzfun.data.remote

import kotlinx.coroutines.coroutineScope
import org.peltaren.zzzfun.http.response.BaseResponse

/**
 * 获取热门搜索关键词
 */
suspend fun getHotSearchKey(): BaseResponse<Any> = coroutineScope {
    // Takes no arguments; the awaited response is returned as is.
    val pageNews = HttpRequestManager.service.getHotSearchKey()
    HttpRequestManager.await(pageNews)
}
