/*
 * Backs a search screen: local search history is read from MMKV as a JSON string list, while hot
 * keywords and search results are fetched through BaseViewModel's launch and handleResult. Each
 * method publishes into a MutableLiveData for the UI to observe. Values change only when a
 * non-null result arrives; the failure callbacks are empty, so the last published values remain.
 */
package org.peltaren.zzzfun.ui.home.search

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import org.peltaren.zzzfun.base.BaseViewModel
import org.peltaren.zzzfun.data.module.HotSearchKeyModule
import org.peltaren.zzzfun.data.module.SearchResultModule
import org.peltaren.zzzfun.data.remote.HttpRequestManager
import org.peltaren.zzzfun.util.MMKVUtils
import org.peltaren.zzzfun.util.StringUtils

class SearchViewModel : BaseViewModel() {

    //本地搜索的历史记录
    val localHistoryLiveData: MutableLiveData<ArrayList<String>> = MutableLiveData()

    /**
     * Holds the whole hot-search response, published together with its key list below.
     */
    val bannerLiveData: MutableLiveData<HotSearchKeyModule> = MutableLiveData()

    //热门搜索关键字
    val hotSearchKeyLiveData: MutableLiveData<List<String>> = MutableLiveData()

    //动漫搜索列表
    val searchResultLiveData: MutableLiveData<List<SearchResultModule>> = MutableLiveData()

    fun getLocalSearchHistory() {
        val arrayList = arrayListOf<String>()
        // A missing key and an empty stored string both publish an empty list, so observers always
        // receive a non-null list.
        if (MMKV.defaultMMKV().containsKey("key_search")) {
            val storedHistory = MMKV.defaultMMKV().decodeString("key_search")
            if (StringUtils.isEmpty(storedHistory)) {
                localHistoryLiveData.value = arrayList
            } else {
                // Gson builds an ArrayList for a List type by default, which is what the cast to
                // ArrayList relies on.
                val historyList = Gson().fromJson<List<String>>(
                    storedHistory,
                    object : TypeToken<List<String>>() {}.type
                ) as ArrayList
                localHistoryLiveData.value = historyList
            }
        } else {
            localHistoryLiveData.value = arrayList
        }
    }

    fun getHotSearchKey() {
        launch(
            {
                val hotSearchKey = HttpRequestManager.getHotSearchKey()
                handleResult(hotSearchKey, {
                    it?.let {
                        bannerLiveData.value = it
                        // Only the keyword list is extracted here; the full module goes to
                        // bannerLiveData.
                        hotSearchKeyLiveData.value = it.key
                    }
                }, {

                })
            },
            {

            }
        )
    }

    fun getSearchResult(searchKey: String, isPullRefresh: Boolean = false) {
        launch(
            {
                // The search request sends the stored user id along with the keyword.
                val searchResult = HttpRequestManager.getSearchResult(MMKVUtils.getUserId(), searchKey)
                handleResult(searchResult, {
                    it?.let {
                        searchResultLiveData.value = it
                    }
                }, {

                })
            },
            {

            },
            isPullRefresh
        )
    }

}
