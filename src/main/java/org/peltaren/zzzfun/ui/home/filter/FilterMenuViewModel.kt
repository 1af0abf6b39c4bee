/*
 * Fetches the filter menus and filtered results for a typeId through HttpRequestManager and
 * publishes them as LiveData. Both calls run their request inside launch and pass the response to
 * handleResult, acting only on a non-null body in its first callback.
 */
package org.peltaren.zzzfun.ui.home.filter

import androidx.lifecycle.MutableLiveData

import org.peltaren.zzzfun.base.BaseViewModel
import org.peltaren.zzzfun.data.module.FilterBean
import org.peltaren.zzzfun.data.module.FilterResultModule
import org.peltaren.zzzfun.data.remote.HttpRequestManager

class FilterMenuViewModel : BaseViewModel() {
    val typeLiveData: MutableLiveData<MutableList<FilterBean>> = MutableLiveData()
    val timeLiveData: MutableLiveData<MutableList<FilterBean>> = MutableLiveData()
    val filterResultLiveData: MutableLiveData<List<FilterResultModule>> = MutableLiveData()
    fun getFilterMenu(typeId: String) {
        launch({
            val filterMenu = HttpRequestManager.getFilterMenu(typeId)
            handleResult(filterMenu, {
                it?.let {
                    val typeList = mutableListOf<FilterBean>()
                    val timeList = mutableListOf<FilterBean>()
                    // Both menus start with a preselected "all" entry
                    typeList.add(FilterBean("全部", true))
                    timeList.add(FilterBean("全部", true))
                    // Entries after index 0 are added unchecked, in the order the response gives
                    // leixing and year.
                    it.leixing.forEach { type ->  typeList.add(FilterBean(type)) }
                    it.year.forEach { time ->    timeList.add(FilterBean(time))}
                    typeLiveData.value = typeList
                    timeLiveData.value = timeList
                }
            }, {
            })
        }, {
        })
    }

    /**
     * By default this asks for page "1" with empty year and type, passed through to the request
     * unchanged.
     */
    fun getFilterResult(
        typeId: String,
        page: String = "1",
        year: String = "",//时间
        type: String = "",//类型
        isPullRefresh: Boolean = false
    ) {
        launch({
            val filterResult = HttpRequestManager.getFilterResult(typeId, page,year,type)
            handleResult(filterResult, {
                it?.let {
                        // The whole value is replaced, not appended to, so any merging of pages is
                        // left to the observer.
                        filterResultLiveData.value =it
                    }
            }, {
            })
        }, {
        }, isPullRefresh)
    }
}
