package org.peltaren.zzzfun.ui.home.video.feedback

import androidx.lifecycle.MutableLiveData
import org.peltaren.zzzfun.base.BaseViewModel
import org.peltaren.zzzfun.data.module.FeedbackModule
import org.peltaren.zzzfun.data.remote.HttpRequestManager
import org.peltaren.zzzfun.util.MMKVUtils

/**
 * 视频反馈页面的 ViewModel
 *
 * 负责处理反馈相关的业务逻辑：
 * - 发送反馈
 * - 获取反馈列表
 * - 删除反馈
 */
class VideoFeedbackViewModel : BaseViewModel() {
    /** 反馈发送结果 */
    val feedbackLiveData = MutableLiveData<Boolean>()
    /** 反馈列表 */
    val feedbackListLiveData = MutableLiveData<List<FeedbackModule>>()
    /** 反馈删除结果 */
    val deleteFeedbackLiveData = MutableLiveData<Boolean>()

    /**
     * 发送反馈
     *
     * @param content 反馈内容
     * @param videoName 视频名称
     */
    fun sendFeedback(content: String, videoName: String) {
        launch({
            val result = HttpRequestManager.sendFeedback(content, MMKVUtils.getUserId(), videoName)
            handleResult(result, {
                // Only true is ever posted here. Both an error result and a thrown exception go
                // through updateViewState(UIState.STATE_TOAST, ...) instead, so observers never receive false.
                feedbackLiveData.value = true
            }, {
            })
        }, {
        })
    }

    /**
     * 获取反馈列表
     */
    fun getFeedbackList() {
        launch({
            val result = HttpRequestManager.getFeedbackList(MMKVUtils.getUserId())
            handleResult(result, { data ->
                data?.let {
                    // A null payload posts nothing, so observers keep the list they already have
                    // instead of being cleared.
                    feedbackListLiveData.value = it
                }
            }, {
            })
        }, {
        })
    }

    /**
     * 删除反馈
     *
     * @param feedbackIds 要删除的反馈 ID
     */
    fun deleteFeedback(feedbackIds: String) {
        launch({
            val result = HttpRequestManager.deleteFeedback(feedbackIds, MMKVUtils.getUserId())
            handleResult(result, {
                // As with sending, failure never posts false. The outcome reaches observers either
                // as true here or as view state 103.
                deleteFeedbackLiveData.value = true
            }, {
            })
        }, {
        })
    }
}
