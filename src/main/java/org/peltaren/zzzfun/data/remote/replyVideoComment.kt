/*
 * Replies to a video comment by forwarding all four arguments to replyComment and awaiting it.
 */
package org.peltaren.zzzfun.data.remote

internal suspend fun replyVideoComment(
    userId: String,
    videoId: String,
    commentId: String,
    commentContent: String
) =HttpRequestManager.await(
        HttpRequestManager.service
            .replyComment(userId, videoId, commentId, commentContent)
    )
