/*
 * Publishes a post: all six arguments go unchanged, in declared order, to the service's
 * publishTrends call, which is awaited through HttpRequestManager.
 */
package org.peltaren.zzzfun.data.remote

internal suspend fun publishTrends(
    userId: String,
    content: String,
    pic: String,
    type: String,
    name: String,
    videoId: String
) =HttpRequestManager.await(
        HttpRequestManager.service
            .publishTrends(
                userId,
                content,
                pic,
                type,
                name,
                videoId
            )
    )
