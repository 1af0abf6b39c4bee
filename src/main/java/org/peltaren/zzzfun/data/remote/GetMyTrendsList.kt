/*
 * Fetches one page of a user's trends list through the shared service.
 */
package org.peltaren.zzzfun.data.remote

import kotlinx.coroutines.coroutineScope
import org.peltaren.zzzfun.data.module.MyTrendsModule
import org.peltaren.zzzfun.http.response.BaseResponse

/**
 * 获取我的动态列表
 * page {Int} 页
 * userId {String} 用户id
 */
suspend fun getMyTrendsList(page: Int, userId: String): BaseResponse<List<MyTrendsModule>> = coroutineScope {
    // The page is passed as its decimal text alongside the user id, so page 1 is sent as "1".
    val myTrendsList = HttpRequestManager.service.getMyTrendsList(page.toString(), userId)
    HttpRequestManager.await(myTrendsList)
}
