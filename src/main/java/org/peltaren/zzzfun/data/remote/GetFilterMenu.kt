/*
 * Fetches the filter options for one type id. Any exception thrown while awaiting the request
 * reaches the caller, because coroutineScope rethrows it.
 */
package org.peltaren.zzzfun.data.remote

import kotlinx.coroutines.coroutineScope
import org.peltaren.zzzfun.data.module.FilterModule
import org.peltaren.zzzfun.http.response.BaseResponse

/**
 *  获取过滤条件
 *  typeId {String} 类型id
 */
suspend fun getFilterMenu(typeId: String): BaseResponse<FilterModule> = coroutineScope {
    val filterMenu = HttpRequestManager.service.getFilterMenu(typeId)
    HttpRequestManager.await(filterMenu)
}
