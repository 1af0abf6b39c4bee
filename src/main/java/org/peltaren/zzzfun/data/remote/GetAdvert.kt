package org.peltaren.zzzfun.data.remote

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.peltaren.zzzfun.data.module.BannerModule
import org.peltaren.zzzfun.http.response.BaseResponse
import org.peltaren.zzzfun.util.MMKVUtils

/**
 * The token comes from MMKVUtils.getAppToken() each time this call runs.
 */
suspend fun HttpRequestManager.getAdvert(): BaseResponse<BannerModule> {
    return withContext(Dispatchers.IO) {
        HttpRequestManager.getService().getAdvert(MMKVUtils.getAppToken()).await()
    }
}
