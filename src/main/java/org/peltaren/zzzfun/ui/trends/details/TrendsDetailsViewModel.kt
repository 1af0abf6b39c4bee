/*
 * Loads one trend's details and its comment list over HTTP, and posts new comments, publishing
 * each outcome into LiveData fields that a screen observes. Each method wraps its request in the
 * base class's launch and passes the result to handleResult with success and failure callbacks.
 * Only the comment list reports failures, setting getTrendsListErrorLiveData from both
 * handleResult's failure callback and launch's error callback.
 */
package org.peltaren.zzzfun.ui.trends.details

import androidx.lifecycle.MutableLiveData
import org.peltaren.zzzfun.base.BaseViewModel
import org.peltaren.zzzfun.base.UIState
import org.peltaren.zzzfun.data.module.TrendsCommentModule
import org.peltaren.zzzfun.data.module.TrendsDetailsModule
import org.peltaren.zzzfun.data.remote.HttpRequestManager
import org.peltaren.zzzfun.util.MMKVUtils

class TrendsDetailsViewModel : BaseViewModel() {
    val trendsLiveData = MutableLiveData<TrendsDetailsModule>()
    val trendsItemListLiveData = MutableLiveData<List<TrendsCommentModule>>()
    val getTrendsListErrorLiveData = MutableLiveData<Boolean>()
    val sendTrendsLiveData = MutableLiveData<Boolean>()

    fun getTrendsDetails(
        trendsId: String
    ) {
        launch({
            // A null success result is ignored, so trendsLiveData keeps its previous value, and
            // failures are dropped without any signal.
            HttpRequestManager.getTrendsDetails(trendsId).handleResult({ it ->
                it?.let { trendsLiveData.value = it }
            }, {})
        }, {})
    }

    fun getTrendsItemList(page: Int, trendsId: String, isPullRefresh: Boolean = false) {
        launch({
            // Each successful page replaces the whole list value rather than appending to earlier
            // pages.
            HttpRequestManager.getTrendsItemList(page, trendsId).handleResult({
                it?.let {
                    trendsItemListLiveData.value = it
                }
            }, {
                getTrendsListErrorLiveData.value = true
            }, true)
        }, {
            getTrendsListErrorLiveData.value = true
        }, isPullRefresh, true)
    }

    fun sendTrendsComment(trendsId: String, trendsContent: String) {
        launch({
            // The sender id is read from MMKVUtils each time a comment is sent.
            HttpRequestManager.sendTrendsComment(trendsId, MMKVUtils.getUserId(), trendsContent)
                .handleResult({
                    // This is set only on success, and this class never resets it to false.
                    sendTrendsLiveData.value = true
                    // 103: view state reported after a comment was sent
                    updateViewState(UIState.STATE_TOAST, it)
                }, {})
        }, {})
    }
}
