/*
 * Fetches the ranking list for the given ranking type string by building the service request first
 * and then awaiting it for the BaseResponse.
 */
package org.peltaren.zzzfun.data.remote

import kotlinx.coroutines.coroutineScope
import org.peltaren.zzzfun.data.module.RankModule
import org.peltaren.zzzfun.http.response.BaseResponse

/**
 *  获取排行榜
 *  type {String} 排行榜类型
 */
suspend fun getRankVideo(type: String): BaseResponse<List<RankModule>> = coroutineScope {
    val rankVideo = HttpRequestManager.service.getRankVideo(type)
    HttpRequestManager.await(rankVideo)
}
