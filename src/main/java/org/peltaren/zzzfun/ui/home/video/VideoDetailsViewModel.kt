/*
 * Fetches one video's details for the current user inside BaseViewModel's launch and publishes
 * them on videoDetailsLiveData for the activity to observe.
 */
package org.peltaren.zzzfun.ui.home.video

import androidx.lifecycle.MutableLiveData
import org.peltaren.zzzfun.base.BaseViewModel
import org.peltaren.zzzfun.data.module.VideoInfoModule
import org.peltaren.zzzfun.data.remote.HttpRequestManager
import org.peltaren.zzzfun.util.MMKVUtils

class VideoDetailsViewModel : BaseViewModel() {

    val videoDetailsLiveData = MutableLiveData<VideoInfoModule>()

    fun getVideoDetails(videoId: String) {
        launch({
            // Sends the user id from MMKVUtils along with the video id.
            val result = HttpRequestManager.getVideoDetailsInfo(videoId, MMKVUtils.getUserId())
            result.handleResult({ data ->
                data?.apply {
                    // only the first part starts out selected
                    for (i in videoSets.indices) {
                        // For three parts this gives true, false, false, and an empty list marks
                        // nothing.
                        videoSets[i].isSelected = i == 0
                    }
                    // Reached only for non-null data, so a null result emits nothing.
                    videoDetailsLiveData.value = data
                }

            }, {
                // handleResult has already shown the message.
            })
        }, {
        })
    }
}
