/*
 * Application class that boots the app's libraries and owns an app-wide ViewModelStore.
 * attachBaseContext installs MultiDex. onCreate then creates the store and runs the setup steps:
 * utilities, default refresh header and footer, MMKV storage, crash reporting and the Retrofit
 * base URL. Because the application is the ViewModelStoreOwner, ViewModels fetched through
 * getAppViewModelProvider live as long as the process and are shared by all activities.
 */
package org.peltaren.zzzfun.base

import android.app.Activity
import android.app.Application
import android.content.Context

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.multidex.MultiDex

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV

import org.peltaren.zzzfun.config.Constant
import org.peltaren.zzzfun.http.RetrofitWrapper
import org.peltaren.zzzfun.util.Utils

class BaseApplication : Application(),ViewModelStoreOwner {
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(base)
    }

    override fun onCreate() {
        super.onCreate()
        // Created first. Being lateinit, the store throws if getViewModelStore is reached before
        // onCreate.
        mAppViewModelStore = ViewModelStore()
        Utils.init(applicationContext ,false)
        setRefreshStyle()
        MMKV.initialize(applicationContext)
        CrashReport.initCrashReport(applicationContext, Constant.BUGLY_ID, false);
        RetrofitWrapper.getInstance().init(Constant.BASE_URL)
    }

    private lateinit var mAppViewModelStore: ViewModelStore
    private lateinit var mFactory: ViewModelProvider.Factory
    override fun getViewModelStore(): ViewModelStore {
        return mAppViewModelStore
    }

    /**
     * Uses the application as owner, so a given ViewModel class maps to one instance for every
     * activity that asks.
     */
    fun getAppViewModelProvider( activity: Activity ): ViewModelProvider {
        return ViewModelProvider((activity.applicationContext as BaseApplication),
            (activity.applicationContext as BaseApplication).getAppFactory(activity))
    }

    private fun getAppFactory(activity: Activity): ViewModelProvider.Factory {
        // Reassigned on each call. AndroidViewModelFactory.getInstance returns one shared factory
        // for the application.
        mFactory =
            ViewModelProvider.AndroidViewModelFactory.getInstance(checkApplication(activity))
        return mFactory
    }

    private fun checkApplication(activity: Activity): Application {
        // The activity's application is null before it is attached, so asking for a ViewModel that
        // early throws instead of failing later.
        return activity.application
            ?: throw IllegalStateException("Your activity/fragment is not yet attached to "
                    + "Application. You can't request ViewModel before onCreate call.")
    }

    companion object{
        /**
         * 全局设置默认的 Header 和 Footer
         */
       fun setRefreshStyle() {
            SmartRefreshLayout.setDefaultRefreshHeaderCreator(
                RefreshHeaderCreator
            )

            SmartRefreshLayout.setDefaultRefreshFooterCreator(
                RefreshFooterCreator
            )

        }
    }

}
