/*
 * Loads home screen data into three LiveData fields. The banner request posts the banner list and
 * can raise an update flag, while onRefresh rebuilds a flat list of home sections. Both requests
 * run through the base class helpers launch and handleResult.
 */
package org.peltaren.zzzfun.ui.home

import androidx.lifecycle.MutableLiveData
import org.peltaren.zzzfun.base.BaseViewModel
import org.peltaren.zzzfun.data.module.BannerModule
import org.peltaren.zzzfun.data.module.HomeDataSection
import org.peltaren.zzzfun.data.remote.HttpRequestManager
import org.peltaren.zzzfun.util.StringUtils
import org.peltaren.zzzfun.util.SystemUtils

class HomeViewModel : BaseViewModel() {
    val bannerLiveData = MutableLiveData<List<BannerModule>>()
    val versionUpdateLiveData = MutableLiveData<Boolean>()
    val sectionLiveData = MutableLiveData<List<HomeDataSection>>()

    fun getBanner(versionCode: String) {
        launch({
            val baseResponse = HttpRequestManager.getBanner(versionCode)
            // On success the banner list is posted; on error an empty list is posted instead.
            handleResult(baseResponse, { bannerModuleBaseResponse ->
                bannerLiveData.value = bannerModuleBaseResponse.list
                if (!StringUtils.isEmpty(bannerModuleBaseResponse.androidgx)) {
                    // A server version code above the installed one sets the update flag; nothing
                    // here ever sets it back to false.
                    if (bannerModuleBaseResponse.androidgx!!.toInt() > SystemUtils.getVersionCode()) {
                        versionUpdateLiveData.value = true
                    }
                }
            }, { errorMsg -> bannerLiveData.value = ArrayList() }, true)
        }, { throwable -> }, hideLoading = false)
    }

    /**
     * 刷新回调 处理上拉刷新或下拉加载回调
     */
    fun onRefresh(isPullRefresh: Boolean=false) {
        getRecommendedVideo(isPullRefresh)
    }

    private fun getRecommendedVideo(isPullRefresh: Boolean=false) {
        launch({
            val baseResponse = HttpRequestManager.getRecommenedVideo()
            handleResult(baseResponse, {
                val list = ArrayList<HomeDataSection>()
                // A null result leaves the previous section list unchanged.
                if (it != null) {
                    it.forEach { homeModule ->
                        list.add(HomeDataSection(true, homeModule.title, true,homeModule.typeid))
                        homeModule.content.forEach { homeContent ->
                            list.add(HomeDataSection(homeContent))
                        }
                    }
                    sectionLiveData.setValue(list)
                }
            }, { })
        }, { throwable -> }, isPullRefresh)
    }
}
