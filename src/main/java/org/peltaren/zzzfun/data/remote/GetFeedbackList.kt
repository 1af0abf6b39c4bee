/*
 * Fetches one user's feedback list: the service request is built from the user id, then
 * HttpRequestManager.await turns it into the BaseResponse returned here.
 */
package org.peltaren.zzzfun.data.remote

import kotlinx.coroutines.coroutineScope
import org.peltaren.zzzfun.data.module.FeedbackModule
import org.peltaren.zzzfun.http.response.BaseResponse

/**
 *  获取我的反馈列表
 *  userId {String} 用户id
 */
suspend fun getFeedbackList(userId: String): BaseResponse<List<FeedbackModule>> = coroutineScope {
    val feedbackList = HttpRequestManager.service.getMyFeedbackList(userId)
    HttpRequestManager.await(feedbackList)
}
