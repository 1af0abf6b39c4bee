/*
 * Shared channels between screens, held in one ViewModel. BaseActivity gets it from the
 * application's ViewModelStore, so every activity built on BaseActivity sees the same instance and
 * the same values. Most fields are UnPeekLiveData. Three of them, videoDownloadLiveData,
 * rechargeTabLiveData and refreshUserDataLiveData, are plain MutableLiveData.
 */
package org.peltaren.zzzfun.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import org.peltaren.zzzfun.base.bridge.UnPeekLiveData
import org.peltaren.zzzfun.data.module.PayModule
import org.peltaren.zzzfun.data.module.ReplyModule
import org.peltaren.zzzfun.data.module.VideoInfoModule
import org.peltaren.zzzfun.data.module.VideoTaskChildModule

class AppShareViewModule : ViewModel(){
    val videoInfoLiveData = UnPeekLiveData<VideoInfoModule>()
    val commentLiveData = UnPeekLiveData<String>()
    val replyCommentLiveData = UnPeekLiveData<String>()
    val publishTrendsLiveData = UnPeekLiveData<Boolean>()
    val replyCountLiveData = UnPeekLiveData<String>()
    val barrageLiveData = UnPeekLiveData<String>()
    /**
     * BaseActivity sets this to false whenever its screen ViewModel emits on tokenLiveData, right
     * after the stored login is cleared.
     */
    val loginStateLiveData = UnPeekLiveData<Boolean>()
    val updateUserInfoLiveData = UnPeekLiveData<Boolean>()
    val videoDownloadLiveData = MutableLiveData<Boolean>()
    val videoRemovedLiveData = UnPeekLiveData<VideoTaskChildModule>()
    val videoShareLiveData = UnPeekLiveData<Boolean>()
    val payModuleLivedata = UnPeekLiveData<PayModule>()
    val rechargeTabLiveData = MutableLiveData<Int>()
    val refreshUserDataLiveData = MutableLiveData<Boolean>()
    val secondReplyLiveData = UnPeekLiveData<String>()
    val secondReplySuccessLiveData = UnPeekLiveData<ReplyModule>()
    val videoNameLiveData = UnPeekLiveData<String>()
}
