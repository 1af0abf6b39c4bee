package org.peltaren.zzzfun.data.remote

import kotlinx.coroutines.coroutineScope
import org.peltaren.zzzfun.data.module.RecentlyModule
import org.peltaren.zzzfun.http.response.BaseResponse

/**
 *  获取最近视频列表
 *  page {Int} 页
 *  group {String} 分组
 *  type {String} 类型
 */
suspend fun getRecentlyVideo(page: Int, group: String, type: String): BaseResponse<List<RecentlyModule>> = coroutineScope {
    // page is sent as text, so 5 becomes "5"; group and type follow.
    val recentlyVideo = HttpRequestManager.service.getRecentlyVideo(page.toString(), group, type)
    HttpRequestManager.await(recentlyVideo)
}
