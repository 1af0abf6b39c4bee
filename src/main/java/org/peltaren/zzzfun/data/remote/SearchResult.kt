/*
 * Runs a search for key on behalf of userId through HttpRequestManager's service, suspending until
 * await returns the result list.
 */
package org.peltaren.zzzfun.data.remote

import org.peltaren.zzzfun.data.module.SearchResultModule
import org.peltaren.zzzfun.http.response.BaseResponse

internal suspend fun searchResult(userId: String, key: String): BaseResponse<List<SearchResultModule>> {
    return with(HttpRequestManager) {
        service.getSearchResult(userId, key).await()
    }
}
