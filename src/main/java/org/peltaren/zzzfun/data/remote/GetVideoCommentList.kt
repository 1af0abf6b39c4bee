package org.peltaren.zzzfun.data.remote

import org.peltaren.zzzfun.data.module.VideoCommentModule
import org.peltaren.zzzfun.http.response.BaseResponse
import org.peltaren.zzzfun.util.MMKVUtils

internal suspend fun getVideoCommentList(page: Int, videoId: String): BaseResponse<List<VideoCommentModule>> {
    // Users who are not logged in send an empty user id
    var userId = MMKVUtils.getUserId()
    if (!MMKVUtils.isLogin()) {
        userId = ""
    }
    // page is sent as text, e.g. 2 becomes "2"; userId may be empty.
    val call = HttpRequestManager.service.getVideoCommentList(page.toString(), videoId, userId)
    return HttpRequestManager.await(call)
}
