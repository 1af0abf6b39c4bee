/*
 * Loads, posts and replies to a video's comments through HttpRequestManager, running each call
 * through BaseViewModel's launch and handleResult and publishing the results on LiveData for the
 * view to observe.
 */
package org.peltaren.zzzfun.ui.home.video.comment

import androidx.lifecycle.MutableLiveData
import org.peltaren.zzzfun.base.BaseViewModel
import org.peltaren.zzzfun.base.UIState
import org.peltaren.zzzfun.data.remote.HttpRequestManager
import org.peltaren.zzzfun.util.MMKVUtils

class VideoCommentViewModel: BaseViewModel() {
    val sendCommentLiveData = MutableLiveData<Boolean>()
    val commentListLiveData = MutableLiveData<List<Any>>()
    val replyCommentLiveData = MutableLiveData<Boolean>()

    /**
     *  获取评论列表
     */
    fun getCommentList(page: Int, videoId: String, isPullRefresh: Boolean = false) {
        launch({
            handleResult(HttpRequestManager.getVideoCommentList(page, videoId), {
                it?.let {
                    // Flattens the page into one list: each comment, then its replies, then an
                    // empty string after the group, so a comment with two replies adds four items.
                    val list = arrayListOf<Any>()
                    it.forEach { bean ->
                        list.add(bean)
                        bean.rep.forEach{
                            // Copies the parent's commId onto each reply, so a reply item still
                            // refers to its comment.
                            reply -> reply.commId = bean.commId
                            list.add(reply)
                        }
                        list.add("")
                    }
                    // This is set only for a non-null result; otherwise the previous list stays.
                    commentListLiveData.value = list
                }
            }, {
            })
        }, {
        }, isPullRefresh)
    }

    /**
     *  发表视频评论
     */
    fun sendComment(videoId: String, commentContent: String) {
        launch({
            handleResult(HttpRequestManager.sendVideoComment(MMKVUtils.getUserId(), videoId, commentContent), {
                sendCommentLiveData.value = true
                updateViewState(UIState.STATE_TOAST, it)
            }, {
            })
        }, {
        })
    }

    /**
     *  回复评论
     */
    fun replyComment(videoId: String, commentId: String, commentContent: String) {
        launch({
            handleResult(HttpRequestManager.replyVideoComment(MMKVUtils.getUserId(), videoId, commentId, commentContent), {
                // Raises the reply flag, then passes the response value to a toast state, as
                // sendComment does.
                replyCommentLiveData.value = true
                updateViewState(UIState.STATE_TOAST, it)
            }, {
            })
        }, {
        })
    }
}
