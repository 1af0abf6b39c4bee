/*
 * Requests one page of recent videos of a given type and hands the outcome to observers through
 * LiveData. A non-null list replaces videoLiveData and clears errorLiveData, while a failed result
 * or an exception raised in the coroutine sets errorLiveData to true.
 */
package org.peltaren.zzzfun.ui.recent

import androidx.lifecycle.MutableLiveData
import org.peltaren.zzzfun.base.BaseViewModel
import org.peltaren.zzzfun.data.module.RecentlyModule
import org.peltaren.zzzfun.data.remote.HttpRequestManager
import org.peltaren.zzzfun.util.MMKVUtils
import org.peltaren.zzzfun.util.StringUtils

class RecentViewModel : BaseViewModel() {
    //用户等级
    var userLevel = ""
    //是否有下一页
    private var hasNextPage = true

    //视频列表数据
    val videoLiveData = MutableLiveData<List<RecentlyModule>>()
    //服务器返回异常错误
    val errorLiveData = MutableLiveData<Boolean>()

    fun getRecentlyVideo(
        page: Int,
        type: String,
        isPullRefresh: Boolean = false
    ) {
        launch(block = {
            //首次进入，取本地保存的用户等级
            if(StringUtils.isEmpty(userLevel)){
                // Read from local storage only while userLevel is empty, so later pages reuse the
                // same level.
                userLevel = MMKVUtils.getUserGroup()
            }
            //请求服务器获取数据
            val result = HttpRequestManager.getRecentlyVideo(page,userLevel,type)
            //处理返回的数据
            result.handleResult(
                onSuccess = {moduleList ->
                    moduleList?.let {
                        // A null list on success leaves both values untouched.
                        videoLiveData.value = it
                        errorLiveData.value = false
                    }
                }, onError = {
                    errorLiveData.value = true
                }
            )
        }, error = {
            errorLiveData.value = true
        },
            hideLoading = isPullRefresh
        )
    }
}
