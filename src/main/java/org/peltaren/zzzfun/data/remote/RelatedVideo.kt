/*
 * Fetches videos related to one video id via HttpRequestManager's service; nothing here catches
 * failures, so anything await throws reaches the caller.
 */
package org.peltaren.zzzfun.data.remote

import org.peltaren.zzzfun.data.module.RelatedVideoModule
import org.peltaren.zzzfun.http.response.BaseResponse

internal suspend fun relatedVideo(videoId: String): BaseResponse<List<RelatedVideoModule>> {
    return with(HttpRequestManager) {
        service.getRelatedVideo(videoId).await()
    }
}
