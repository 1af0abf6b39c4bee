/*
 * Requests VideoDownloadModule data, sending the ids, app token, a timestamp and an MD5 sing built
 * from that timestamp.
 */
package org.peltaren.zzzfun.data.remote

import org.peltaren.zzzfun.data.module.VideoDownloadModule
import org.peltaren.zzzfun.http.response.BaseResponse
import org.peltaren.zzzfun.util.MD5Utils

internal suspend fun getVideoDownloadUrl(
    downloadId: String,
    ji: String,
    appToken: String,
    userId: String
): BaseResponse<VideoDownloadModule> {
    val time = System.currentTimeMillis().toString()
    // sing hashes a fixed prefix plus time, so the same time string must be sent with it.
    val sing = MD5Utils.md5("zan115drdddzz" + time)
    val call =
        HttpRequestManager.service.getVideoDownloadUrl(downloadId, ji, sing, appToken, userId, time)
    return HttpRequestManager.await(call)
}
