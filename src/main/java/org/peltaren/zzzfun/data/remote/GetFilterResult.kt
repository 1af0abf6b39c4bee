package org.peltaren.zzzfun.data.remote

import kotlinx.coroutines.coroutineScope
import org.peltaren.zzzfun.data.module.FilterResultModule
import org.peltaren.zzzfun.http.response.BaseResponse

/**
 * 获取过滤结果
 * typeId {String} 类型id
 * page {String} 页
 * year {String} 过滤：年份
 * type {String} 过滤：类型
 */
suspend fun getFilterResult(typeId: String, page: String, year: String, type: String): BaseResponse<List<FilterResultModule>> = coroutineScope {
    // All four filters, page included, are sent as strings in this order.
    val filterResult = HttpRequestManager.service.getFilterResult(typeId, page, year, type)
    HttpRequestManager.await(filterResult)
}
