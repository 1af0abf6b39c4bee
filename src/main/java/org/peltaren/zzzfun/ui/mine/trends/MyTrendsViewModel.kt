package org.peltaren.zzzfun.ui.mine.trends

import androidx.lifecycle.MutableLiveData
import org.peltaren.zzzfun.base.BaseViewModel
import org.peltaren.zzzfun.data.module.MyTrendsModule
import org.peltaren.zzzfun.data.remote.HttpRequestManager
import org.peltaren.zzzfun.util.MMKVUtils

/**
 * 我的动态ViewModel
 */
class MyTrendsViewModel : BaseViewModel() {
    val trendsListLiveData = MutableLiveData<List<MyTrendsModule>>()
    val deleteTrendsLiveData = MutableLiveData<Boolean>()

    /**
     * 获取我的动态列表. Pull-to-refresh and load-more pass true, as they show their own indicator
     * instead of the loading dialog.
     */
    fun getMyTrendsList(page: Int, isPullRefresh: Boolean = false) {
        launch({
            handleResult(HttpRequestManager.getMyTrendsList(page, MMKVUtils.getUserId()), {
                // A page without data counts as an empty page
                trendsListLiveData.value = it ?: ArrayList()
            }, {
            })
        }, {
        }, isPullRefresh)
    }

    /**
     * 删除动态, trendsIds joined with ","
     */
    fun deleteTrends(trendsIds: String) {
        launch({
            handleResult(HttpRequestManager.deleteMyTrends(trendsIds, MMKVUtils.getUserId()), {
                deleteTrendsLiveData.value = true
            }, {
            })
        }, {
        })
    }
}
