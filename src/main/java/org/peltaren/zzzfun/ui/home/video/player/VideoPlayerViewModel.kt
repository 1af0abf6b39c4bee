/*
 * Fetches a video's play info, its barrage XML and an advert through HttpRequestManager, and posts
 * barrages, feeding each result into its own LiveData for the player screen to observe. Each call
 * runs inside launch. All except getVideoXml route the response through handleResult, so only its
 * success branch writes LiveData.
 */
package org.peltaren.zzzfun.ui.home.video.player

import androidx.lifecycle.MutableLiveData
import okhttp3.ResponseBody
import org.peltaren.zzzfun.base.BaseViewModel
import org.peltaren.zzzfun.base.UIState
import org.peltaren.zzzfun.data.module.BannerModule
import org.peltaren.zzzfun.data.module.VideoPlayInfoModule
import org.peltaren.zzzfun.data.remote.HttpRequestManager
import org.peltaren.zzzfun.util.MMKVUtils

class VideoPlayerViewModel : BaseViewModel(){
    val videoInfoLiveData = MutableLiveData<VideoPlayInfoModule>()
    val videoBarrageLiveData = MutableLiveData<ResponseBody>()
    val sendBarrageLiveData = MutableLiveData<Boolean>()
    val advertLiveData = MutableLiveData<BannerModule>()
    /**
     * Set by getVideoPlayInfo; sendBarrage takes its own playId argument instead of reading this
     * field.
     */
    var playId: String = ""

    fun getVideoPlayInfo(playId: String) {
        this.playId = playId
        launch({
            var result = HttpRequestManager.getVideoPlayInfo(playId, MMKVUtils.getUserId(), MMKVUtils.getAppToken())
            handleResult(result, {
                // A null success payload is skipped, so observers keep the previous info.
                if (it != null)
                    videoInfoLiveData.value = it
            },{

            })
        },{

        })
    }

    fun getVideoXml(videoXml: String) {
        launch({
            // The raw body is posted unparsed, and this is the only launch call given the extra
            // true argument.
            videoBarrageLiveData.value = HttpRequestManager.getVideoXml(videoXml)
        },{

        },true)
    }

    /**
     * 发送弹幕
     */
    fun sendBarrage(
        color: String,
        time: String,
        message: String,
        playId: String
    ) {
        launch({
            val result = HttpRequestManager.sendBarrage(color,time,message,playId)
            handleResult(result,{
                // This only ever receives true, so observers react to each successful send rather
                // than to the value.
                sendBarrageLiveData.value = true
                updateViewState(UIState.STATE_TOAST,it)
            },{
                // handleResult has already shown the failure message. Only success sets
                // sendBarrageLiveData.
            })
        },{

        })
    }

    fun getAdvert() {
        launch({
            val result = HttpRequestManager.getAdvert()
            handleResult(result,{
                // Unlike getVideoPlayInfo, no null check is made before posting.
                advertLiveData.value = it
            },{

            })
        },{

        })
    }
}
