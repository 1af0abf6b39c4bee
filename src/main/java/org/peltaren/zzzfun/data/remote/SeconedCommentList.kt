/*
 * Loads the second-level comments for one comment id, wrapped as a single VideoCommentModule
 * rather than a list.
 */
package org.peltaren.zzzfun.data.remote

import org.peltaren.zzzfun.data.module.VideoCommentModule
import org.peltaren.zzzfun.http.response.BaseResponse

internal suspend fun seconedCommentList(commId: String): BaseResponse<VideoCommentModule> {
    return with(HttpRequestManager) {
        service.getSeconedCommentList(commId).await()
    }
}
