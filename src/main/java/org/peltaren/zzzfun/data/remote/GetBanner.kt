/*
 * Requests banner data for a version code from the service on the IO dispatcher and returns a
 * BaseResponse of BannerData.
 */
package org.peltaren.zzzfun.data.remote

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.peltaren.zzzfun.data.module.BannerData
import org.peltaren.zzzfun.http.response.BaseResponse

suspend fun HttpRequestManager.getBanner(versionCode: String): BaseResponse<BannerData> {
    return withContext(Dispatchers.IO) {
        HttpRequestManager.getService().getBanner(versionCode).await()
    }
}
