/*
 * Fetches the barrage data named by videoXml as a raw, unparsed ResponseBody.
 */
package org.peltaren.zzzfun.data.remote

import okhttp3.ResponseBody

internal suspend fun getVideoXml(videoXml: String): ResponseBody {
    val call = HttpRequestManager.service.getVideoBarrage(videoXml)
    return HttpRequestManager.await(call)
}
