package org.peltaren.zzzfun.ui.mine.history

import androidx.lifecycle.MutableLiveData
import org.peltaren.zzzfun.base.BaseViewModel
import org.peltaren.zzzfun.data.module.HistoryModule
import org.peltaren.zzzfun.data.remote.HttpRequestManager
import org.peltaren.zzzfun.util.MMKVUtils

/**
 * 历史记录ViewModel
 */
class HistoryViewModel : BaseViewModel() {
    val historyLiveData = MutableLiveData<List<HistoryModule>>()
    val clearHistoryLiveData = MutableLiveData<Boolean>()

    /**
     * 获取历史记录. A failure only shows its toast, which the screen uses to stop its indicators.
     */
    fun getHistoryRecord(page: Int, hideLoading: Boolean = true) {
        launch({
            handleResult(HttpRequestManager.getHistoryRecord(page, MMKVUtils.getUserId()), {
                // A page without data counts as an empty page
                historyLiveData.value = it ?: ArrayList()
            }, {
            })
        }, {
        }, hideLoading)
    }

    /**
     * 清空历史记录
     */
    fun clearHistoryRecord() {
        launch({
            handleResult(HttpRequestManager.clearHistoryRecord(MMKVUtils.getUserId()), {
                clearHistoryLiveData.value = true
            }, {
            })
        }, {
        })
    }
}
