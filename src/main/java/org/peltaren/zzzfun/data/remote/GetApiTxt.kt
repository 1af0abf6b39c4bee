/*
 * Fetches the given apiUrl through the service on the IO dispatcher and returns the raw
 * ResponseBody, not a BaseResponse.
 */
package org.peltaren.zzzfun.data.remote

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

suspend fun HttpRequestManager.getApiTxt(apiUrl: String): ResponseBody {
    return withContext(Dispatchers.IO) {
        HttpRequestManager.getService().getApiTxt(apiUrl).await()
    }
}
