/*
 * Loads classify entries for a user on the IO dispatcher and returns them in a BaseResponse.
 */
package org.peltaren.zzzfun.data.remote

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.peltaren.zzzfun.data.module.ClassifyModule
import org.peltaren.zzzfun.http.response.BaseResponse

suspend fun HttpRequestManager.getClassifyData(userId: String): BaseResponse<List<ClassifyModule>> {
    return withContext(Dispatchers.IO) {
        // The service method is named getClassify, not getClassifyData, so trace the endpoint
        // under that name.
        HttpRequestManager.getService().getClassify(userId).await()
    }
}
