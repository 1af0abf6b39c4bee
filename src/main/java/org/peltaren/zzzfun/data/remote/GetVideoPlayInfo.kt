/*
 * Fetches play info for a play id, sending a millisecond timestamp and an MD5 sing over a fixed
 * prefix plus that timestamp.
 */
package org.peltaren.zzzfun.data.remote

import org.peltaren.zzzfun.data.module.VideoPlayInfoModule
import org.peltaren.zzzfun.http.response.BaseResponse
import org.peltaren.zzzfun.util.MD5Utils

internal suspend fun getVideoPlayInfo(playId: String, userId: String, appToken: String): BaseResponse<VideoPlayInfoModule> {
    val time = System.currentTimeMillis().toString()
    val sing = MD5Utils.md5("zan115drdddzz" + time)
    // Here sing comes before userId.
    val call = HttpRequestManager.service.getVideoPlayInfo(playId, sing,userId,appToken,time)
    return HttpRequestManager.await(call)
}
