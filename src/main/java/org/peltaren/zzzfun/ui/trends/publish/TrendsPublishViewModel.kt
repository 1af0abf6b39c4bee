/*
 * Publishes trends posts and uploads images through HttpRequestManager, reporting each success to
 * observers through its own LiveData.
 */
package org.peltaren.zzzfun.ui.trends.publish

import androidx.lifecycle.MutableLiveData
import java.io.File
import org.peltaren.zzzfun.base.BaseViewModel
import org.peltaren.zzzfun.base.UIState
import org.peltaren.zzzfun.config.Constant
import org.peltaren.zzzfun.data.remote.HttpRequestManager
import org.peltaren.zzzfun.util.MMKVUtils

class TrendsPublishViewModel : BaseViewModel() {
    val publishLiveData = MutableLiveData<Boolean>()
    val uploadImageLiveData = MutableLiveData<String>()

    /**
     * Empty defaults allow a text-only post; every post carries the stored user id and
     * Constant.TYPE_TRENDS.
     */
    fun publishTrends(content: String, pic: String = "", name: String = "", videoId: String = "") {
        launch({
            HttpRequestManager.publishTrends(MMKVUtils.getUserId(), content, pic, Constant.TYPE_TRENDS, name, videoId)
                .handleResult({
                    publishLiveData.value = true
                    // The success result also becomes the toast text.
                    updateViewState(UIState.STATE_TOAST, it)
                }, { })
        }, { })
    }

    fun uploadImage(file:File){
        launch({
            HttpRequestManager.uploadImage(file).handleResult({
                // Holds the string the upload returns.
                uploadImageLiveData.value = it
            }, { })
        }, { })
    }

}
