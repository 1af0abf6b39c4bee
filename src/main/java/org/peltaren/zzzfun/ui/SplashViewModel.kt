/*
 * Runs start-up network requests and reports each outcome through LiveData fields for observers.
 * Splash data, the API address file and the user-status refresh each go through launch with their
 * own error handler. Failures of the first two both set apiErrorLiveData, while a failed refresh
 * posts null to userInfoLiveData. The API address read from the downloaded file goes into
 * Constant.BASE_URL and MMKV storage, so later requests use it and the next start can compare
 * against it.
 */
package org.peltaren.zzzfun.ui

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.Disposable
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import org.peltaren.zzzfun.base.BaseViewModel
import org.peltaren.zzzfun.config.Constant
import org.peltaren.zzzfun.data.module.SplashModule
import org.peltaren.zzzfun.data.module.UserInfoModule
import org.peltaren.zzzfun.data.remote.HttpRequestManager
import org.peltaren.zzzfun.http.download.listener.ProgressListener
import org.peltaren.zzzfun.util.FileUtils
import org.peltaren.zzzfun.util.LogUtils
import org.peltaren.zzzfun.util.MMKVUtils
import org.peltaren.zzzfun.util.StringUtils

class SplashViewModel : BaseViewModel() {
    /**
     * Null here means the refresh failed; a successful call with a null body leaves the previous
     * value in place.
     */
    val userInfoLiveData = MutableLiveData<UserInfoModule?>()
    val splashLivedata = MutableLiveData<SplashModule>()
    val apiLiveData = MutableLiveData<Boolean>()
    val apiErrorLiveData = MutableLiveData<Boolean>()
    val disposableLiveData = MutableLiveData<Disposable>()
    /**
     * A failed result from handleResult and an exception caught by launch's error block both end
     * as apiErrorLiveData = true, so observers cannot tell the two apart.
     */
    fun doGetSplashData() {
        launch(block = {
            HttpRequestManager.getSplashData().handleResult(
                onSuccess = {
                    splashLivedata.value = it
                },
                onError = {
                    apiErrorLiveData.value = true
                }
            )
        }, error = {
            apiErrorLiveData.value = true
        })
    }

    // Downloads the remote API base URL file and stores it when it differs from the saved one
    fun downloadApiFile() {
        launch({
            val result = HttpRequestManager.getApiTxt("https://files.example/android.txt")
            // The fetched result is written to a local file, and the address is then read back
            // from that file's path in the success callback.
            FileUtils.saveFile(result, "/zzzFun", "api.pdf",
                object : ProgressListener {
                    override fun onFileDownloading(progress: Int) {

                    }

                    override fun onFileDownloadSuccess(downloadFile: File) {
                        // This is set before the address is read, so observers get true whether or
                        // not the stored address changes.
                        apiLiveData.value = true
                        // With no saved address, the remote one is stored without any comparison.
                        if (StringUtils.isEmpty(MMKVUtils.getApi())) {
                            val remoteApi = FileUtils.readFileByLines(downloadFile.path)
                            LogUtils.e("empty remoteApi => $remoteApi")
                            Constant.BASE_URL = remoteApi
                            //存入
                            MMKVUtils.saveApi(remoteApi)
                        } else {
                            val remoteApi = FileUtils.readFileByLines(downloadFile.path)
                            LogUtils.e("remoteApi => $remoteApi")
                            // TextUtils.equals also treats two nulls as equal, and nothing is
                            // written when the saved and remote values match.
                            if (!TextUtils.equals(MMKVUtils.getApi(), remoteApi)) {
                                Constant.BASE_URL = remoteApi
                                //存入
                                MMKVUtils.saveApi(remoteApi)
                            }
                        }
                    }

                    override fun onFileDownloadFail() {
                        apiErrorLiveData.value = true
                    }
                })

        }, {
            apiErrorLiveData.value = true
        }, true)
    }

    fun getGMTTime(): String {
        val cd = Calendar.getInstance()
        // Locale.US keeps day and month names in English whatever the device locale, and the GMT
        // zone makes the output match the literal suffix.
        val sdf = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
        sdf.timeZone = TimeZone.getTimeZone("GMT")
        return sdf.format(cd.time)
    }

    fun refreshUserStatus() {
        launch(block = {
            val userId = MMKVUtils.getUserId()
            val appToken = MMKVUtils.getAppToken()
            HttpRequestManager.refreshUserStatus(userId,appToken).handleResult(onSuccess = {
                it?.let {
                    // A null success body skips this assignment rather than posting null.
                    userInfoLiveData.value = it
                }
            },onError = {
                userInfoLiveData.value = null
            })
        }, error = {
            userInfoLiveData.value = null
        })
    }
}
