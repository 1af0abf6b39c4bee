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
            val empty = HttpRequestManager.getTrendsList(page)
            handleResult(empty, {
                // A null result posts nothing, but an empty list is still posted.
                it?.let {
                    val list = mutableListOf<TrendsModule>()
                    for (i in it) {
                        // Rows without artimg get itemType 0 and rows with one get itemType 1, so
                        // each row can be bound by its type.
                        if (StringUtils.isEmpty(i.artimg)) {
                            i.setItemType(TrendsModule.TYPE_TEXT)
                        } else {
                            i.setItemType(TrendsModule.TYPE_IMAGE)
                        }
                        list.add(i)
                    }
                    trendsLiveData.value = list
                }
            }, {})
        }, {}, isPullRefresh)
    }
}
