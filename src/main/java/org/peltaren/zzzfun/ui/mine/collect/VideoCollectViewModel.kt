/*
 * Loads the user's followed series and cancels follows, each as a launched request passed to
 * handleResult, with the user id read from MMKVUtils on every call. Results reach the screen only
 * through the two LiveData fields. The failure lambdas here are empty, so a failed request posts
 * to neither field.
 */
package org.peltaren.zzzfun.ui.mine.collect

import androidx.lifecycle.MutableLiveData
import org.peltaren.zzzfun.base.BaseViewModel
import org.peltaren.zzzfun.data.module.VideoCollectModule
import org.peltaren.zzzfun.data.remote.HttpRequestManager
import org.peltaren.zzzfun.util.MMKVUtils

/**
 * 我的追番ViewModel
 */
class VideoCollectViewModel : BaseViewModel() {
    /**
     * Holds the whole list from each successful load, replacing the previous one.
     */
    val videoCollectLiveData = MutableLiveData<List<VideoCollectModule>>()
    /**
     * Only ever set to true, so any emission means a completed cancel.
     */
    val deleteCollectLiveData = MutableLiveData<Boolean>()

    /**
     * 获取追番列表
     */
    fun getCollectList() {
        launch({
            handleResult(HttpRequestManager.getVideoCollectList(MMKVUtils.getUserId()), {
                videoCollectLiveData.value = it
            }, {
            })
        }, {
        })
    }

    /**
     * 取消追番, videoIds joined with ","
     */
    fun deleteCollect(videoIds: String) {
        launch({
            handleResult(HttpRequestManager.deleteCollect(videoIds, MMKVUtils.getUserId()), {
                deleteCollectLiveData.value = true
            }, {
            })
        }, {
        })
    }
}
