package org.peltaren.zzzfun.data.remote

import okhttp3.ResponseBody

/**
 * Returns the raw ResponseBody of the barrage request, not a BaseResponse.
 */
internal suspend fun getVideoXml(videoXml: String): ResponseBody {
    val api = HttpRequestManager.service
    val yandanInviteCode = api.getVideoBarrage(videoXml)
    return HttpRequestManager.await(yandanInviteCode)
}
