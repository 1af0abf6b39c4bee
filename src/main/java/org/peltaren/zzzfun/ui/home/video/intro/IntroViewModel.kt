/*
 * Fetches the related videos for a video and marks a video as collected for the stored user,
 * publishing the results through LiveData. Both requests run through launch, and the failure
 * callbacks supplied here do nothing.
 */
package org.peltaren.zzzfun.ui.home.video.intro

import androidx.lifecycle.MutableLiveData
import org.peltaren.zzzfun.base.BaseViewModel
import org.peltaren.zzzfun.base.UIState
import org.peltaren.zzzfun.data.module.RelatedVideoModule
import org.peltaren.zzzfun.data.remote.HttpRequestManager
import org.peltaren.zzzfun.util.MMKVUtils

class IntroViewModel : BaseViewModel() {

    val relatedVideoLiveData = MutableLiveData<List<RelatedVideoModule>>()

    fun getRelatedVideo(videoId: String) {
        launch(block = {
            HttpRequestManager.getRelatedVideo(videoId).handleResult({
                // A null result is skipped, so observers keep the previous list.
                it?.let {
                    relatedVideoLiveData.value = it
                }
            }, {})
        }, error = { e ->

        })
    }

    /** 是否收藏目标视频 */
    val videoCollectLiveData = MutableLiveData<Boolean>()

    fun followVideo(videoId: String) {
        launch(block = {
            HttpRequestManager.followVideo(MMKVUtils.getUserId(), videoId).handleResult({
                // The response value goes out as a toast state before the collected flag is set to
                // true.
                updateViewState(UIState.STATE_TOAST, it)
                videoCollectLiveData.value = true
            }, {
            })
        }, error = { e ->

        })

    }
}
