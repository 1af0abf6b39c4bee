/*
 * Fetches one page of a user's history records through the shared service.
 */
package org.peltaren.zzzfun.data.remote

import kotlinx.coroutines.coroutineScope
import org.peltaren.zzzfun.data.module.HistoryModule
import org.peltaren.zzzfun.http.response.BaseResponse

/**
 * 获取历史记录
 * page {Int} 页
 * userId {String} 用户id
 */
suspend fun getHistoryRecord(page: Int, userId: String): BaseResponse<List<HistoryModule>> = coroutineScope {
    // The Int page is passed on as its decimal text, so page 2 is sent as "2".
    val historyRecord = HttpRequestManager.service.getHistoryRecord(page.toString(), userId)
    HttpRequestManager.await(historyRecord)
}
