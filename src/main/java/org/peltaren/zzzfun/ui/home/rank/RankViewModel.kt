/*
 * Fetches the ranking list for a given type string through HttpRequestManager inside
 * BaseViewModel's launch, and publishes each non-null result to rankLiveData.
 */
package org.peltaren.zzzfun.ui.home.rank

import androidx.lifecycle.MutableLiveData
import org.peltaren.zzzfun.base.BaseViewModel
import org.peltaren.zzzfun.data.module.RankModule
import org.peltaren.zzzfun.data.remote.HttpRequestManager

class RankViewModel : BaseViewModel() {
    val rankLiveData = MutableLiveData<List<RankModule>>()

    fun getRankVideo(type: String, isPullRefresh: Boolean = false) {
        launch({
            val data = HttpRequestManager.getRankVideo(type)
            handleResult(data, {
                // A null result leaves rankLiveData unchanged, so observers keep the previous
                // list.
                it?.let {
                    rankLiveData.value = it
                }
            }, {
            })
        }, {}, isPullRefresh)
    }
}
