/*
 * Loads one page of trends inside the base launch helper, marks each item as a text or image entry
 * by whether its artimg is empty, and sets the marked page on trendsLiveData, replacing the
 * previous value instead of appending to it.
 */
package org.peltaren.zzzfun.ui.trends

import androidx.lifecycle.MutableLiveData
import org.peltaren.zzzfun.base.BaseViewModel
import org.peltaren.zzzfun.data.module.TrendsModule
import org.peltaren.zzzfun.data.remote.HttpRequestManager
import org.peltaren.zzzfun.util.StringUtils

class TrendsViewModel : BaseViewModel() {
    val trendsLiveData = MutableLiveData<List<TrendsModule>>()

    fun getTrendsList(page: Int, isPullRefresh: Boolean = true) {
        launch({
            val result = HttpRequestManager.getTrendsList(page)
            handleResult(result, {
                // When the callback receives null, trendsLiveData keeps its previous value, so
                // observers still show the last page.
                it?.let {
                    val list = mutableListOf<TrendsModule>()
                    for (module in it) {
                        if (StringUtils.isEmpty(module.artimg)) {
                            module.setItemType(TrendsModule.TYPE_TEXT)
                        } else {
                            module.setItemType(TrendsModule.TYPE_IMAGE)
                        }
                        list.add(module)
                    }
                    trendsLiveData.value = list
                }
            }, {})
        }, {}, isPullRefresh)
    }
}
