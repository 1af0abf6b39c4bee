/*
 * Submits feedback with its three arguments unchanged and awaits the service call.
 */
package org.peltaren.zzzfun.data.remote

internal suspend fun sendFeedback(content: String, userId: String, videoName: String) =
    HttpRequestManager.await(
        HttpRequestManager.service
            .sendFeedback(content, userId, videoName)
    )
