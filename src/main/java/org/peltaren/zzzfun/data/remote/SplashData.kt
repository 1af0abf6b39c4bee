/*
 * Fetches splash data with no arguments, suspending until HttpRequestManager's service call
 * completes.
 */
package org.peltaren.zzzfun.data.remote

import org.peltaren.zzzfun.data.module.SplashModule
import org.peltaren.zzzfun.http.response.BaseResponse

internal suspend fun splashData(): BaseResponse<SplashModule> {
    return with(HttpRequestManager) {
        service.getSplashData().await()
    }
}
