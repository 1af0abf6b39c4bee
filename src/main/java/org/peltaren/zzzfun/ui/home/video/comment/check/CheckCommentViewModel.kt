/*
 * Loads one comment with its replies, publishing the comment and a flattened row list through
 * LiveData, and posts replies to it. On success, getCommentList sets commentLiveData before
 * commentListLiveData. replyComment signals success through secondReplyLiveData and a toast state.
 */
package org.peltaren.zzzfun.ui.home.video.comment.check

import androidx.lifecycle.MutableLiveData

import org.peltaren.zzzfun.base.BaseViewModel
import org.peltaren.zzzfun.base.UIState
import org.peltaren.zzzfun.data.module.VideoCommentModule
import org.peltaren.zzzfun.data.remote.HttpRequestManager
import org.peltaren.zzzfun.util.MMKVUtils

class CheckCommentViewModel : BaseViewModel() {

    val commentLiveData = MutableLiveData<VideoCommentModule>()
    val commentListLiveData = MutableLiveData<List<Any>>()
    val secondReplyLiveData = MutableLiveData<Boolean>()


    /**
     * A comment with two replies becomes [comment, "", reply1, "", reply2, ""], which is six
     * entries, with an empty-string spacer row after each item.
     */
    fun getCommentList(commId: String) {
        launch({
            val seconedCommentList = HttpRequestManager.getSeconedCommentList(commId)
            handleResult(seconedCommentList, {
                // A null result publishes nothing, so observers keep their last values.
                it?.let {
                    commentLiveData.value = it

                    val commentList = mutableListOf<Any>()
                    //添加父评论
                    commentList.add(it)
                    //添加空view
                    commentList.add("")
                    it.rep.forEach { item ->
                        //添加子评论
                        commentList.add(item)
                        //添加空view
                        commentList.add("")
                    }

                    commentListLiveData.value = commentList
                }
            }, {
                // handleResult and launch already post errors to view state 103.
            })
        }, {
        })
    }

    /**
     * 回复二级评论
     */
    fun replyComment(videoId: String, commentId: String, commentContent: String) {
        launch({
            // The user id is read from MMKV storage on each call and is not cached in the view
            // model.
            val userId = MMKVUtils.getUserId()
            val replyVideoComment =
                HttpRequestManager.replyVideoComment(userId, videoId, commentId, commentContent)
            handleResult(replyVideoComment, {
                // Both updates happen only on success, and the toast carries the value that
                // handleResult passes in as it.
                secondReplyLiveData.value = true
                updateViewState(UIState.STATE_TOAST,it)
            }, {
            })
        }, {
        })
    }

}
