package org.peltaren.zzzfun.data.remote

import org.peltaren.zzzfun.data.module.VideoCommentModule
import org.peltaren.zzzfun.http.response.BaseResponse
import org.peltaren.zzzfun.util.MMKVUtils

internal suspend fun getVideoCommentList(page: Int, videoId: String): BaseResponse<List<VideoCommentModule>> {
    // Users who are not logged in send an empty user id
    var token = MMKVUtils.getUserId()
    if (!MMKVUtils.isLogin()) {
        token = ""
    }
    // page is sent as text, e.g. 2 becomes "2"; token may be empty.
    val call = HttpRequestManager.service.getVideoCommentList(page.toString(), videoId, token)
    return HttpRequestManager.await(call)
}
