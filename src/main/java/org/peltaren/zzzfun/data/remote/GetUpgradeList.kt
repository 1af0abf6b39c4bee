/*
 * Fetches the upgrade list for one user id and returns it as a BaseResponse of UpgradeModule.
 */
package org.peltaren.zzzfun.data.remote

import org.peltaren.zzzfun.data.module.UpgradeModule
import org.peltaren.zzzfun.http.response.BaseResponse

internal suspend fun getUpgradeList(userId: String): BaseResponse<UpgradeModule> {
    val call = HttpRequestManager.service.getUpgradeList(userId)
    return HttpRequestManager.await(call)
}
