/*
 * Awaits the service's refreshUserStatus call for the given user id and app token.
 */
package org.peltaren.zzzfun.data.remote

internal suspend fun refreshUserStatus(userId: String, appToken: String) =
    HttpRequestManager.await(
        HttpRequestManager.service.refreshUserStatus(userId, appToken)
    )
