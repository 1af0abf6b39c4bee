/*
 * Fetches one page of comments for a trends id; the Int page is sent as its decimal string, so 3
 * becomes "3".
 */
package org.peltaren.zzzfun.data.remote

import org.peltaren.zzzfun.data.module.TrendsCommentModule
import org.peltaren.zzzfun.http.response.BaseResponse

internal suspend fun trendsItemList(trendsId: String, page: Int): BaseResponse<List<TrendsCommentModule>> {
    return with(HttpRequestManager) {
        service.getTrendsItemList(trendsId, page.toString()).await()
    }
}
