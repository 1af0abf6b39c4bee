/*
 * Loads a video's cache list and per-episode download details from the server into LiveData for
 * the UI, and starts file downloads through Aria. Each request runs through launch and
 * handleResult from the base class, and only a non-null result is posted. startDownloadVideo
 * checks the URL, resolves a target path inside the external Download folder, and then picks M3U8
 * or plain HTTP mode. It returns Aria's task id, or -1 when nothing was queued.
 */
package org.peltaren.zzzfun.ui.home.video.cache

import android.content.Context
import android.os.Environment
import androidx.lifecycle.MutableLiveData
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.common.HttpOption
import com.arialyy.aria.core.download.m3u8.M3U8VodOption
import com.google.gson.Gson
import java.io.File
import java.util.HashMap
import org.peltaren.zzzfun.base.BaseViewModel
import org.peltaren.zzzfun.base.UIState
import org.peltaren.zzzfun.data.module.CacheModule
import org.peltaren.zzzfun.data.module.DownloadModule
import org.peltaren.zzzfun.data.module.VideoDownloadModule
import org.peltaren.zzzfun.data.remote.HttpRequestManager
import org.peltaren.zzzfun.util.LogUtils
import org.peltaren.zzzfun.util.MMKVUtils
import org.peltaren.zzzfun.util.StringUtils

class VideoCacheViewModel:BaseViewModel() {
    val cacheListLiveData:MutableLiveData<List<CacheModule>> = MutableLiveData()
    val videoDownloadLiveData:MutableLiveData<VideoDownloadModule> = MutableLiveData()

    /**
     * 获取缓存列表
     */
    fun getCacheList(videoId:String){
        launch ({
            HttpRequestManager.getCacheList(videoId,
                MMKVUtils.getUserId()).handleResult({
                    // A null result leaves the previously posted list untouched.
                    if (it!=null){
                        cacheListLiveData.value = it
                    }
            },{

            })
        },{

        })
    }
    /**
     * 获取视频下载地址
     * The answer is stamped with the tapped item's ji, downid, childid and position, so answers to
     * taps that overlap each keep their own item.
     */
    fun getVideoDownloadUrl(downloadId:String,ji:String,childId:String,downloadPos:Int){
        launch ({
            HttpRequestManager.getVideoDownloadUrl(downloadId,ji,
                MMKVUtils.getAppToken(),
                MMKVUtils.getUserId()).handleResult({
                    if (it!=null){
                        it.childlist.ji = ji
                        it.childlist.downid = downloadId
                        it.childlist.childid = childId
                        it.childlist.downloadPos = downloadPos
                        videoDownloadLiveData.value = it
                    }
            },{

            })
        },{

        })
    }

    fun startDownloadVideo(context: Context, videoModule: DownloadModule):Long{
        LogUtils.i("startDownloadVideo downloadUrl : ${videoModule.downurl}")
        // checkUrl returns an error message. A non-empty message means the URL is rejected, so it
        // is shown as a toast and -1 tells the caller no task exists.
        val validMsg = StringUtils.checkUrl(videoModule.downurl)
        if (!StringUtils.isEmpty(validMsg)){
            updateViewState(UIState.STATE_TOAST,
                StringUtils.checkUrl(videoModule.downurl))
            return -1L
        }
        // A name that would leave the Download folder yields null and returns -1 without a toast.
        val filePath = downloadFilePath("${videoModule.childname}") ?: return -1L
        // The check is a plain substring test, so ".m3u8" anywhere in the URL, even in a query
        // string, selects M3U8 mode.
        return if (videoModule.downurl.contains(".m3u8")){
            val option = M3U8VodOption()
            // Segments are merged into one file, and failed segments are skipped instead of
            // failing the task.
            option.merge(true)
            option.ignoreFailureTs()
            Aria.download(context)
                .load(videoModule.downurl)
                .m3u8VodOption(option)
                .setFilePath(filePath)
                .setExtendField(Gson().toJson(videoModule))
                .create()
        } else{
            val option = HttpOption()
            option.addHeaders(HashMap<String, String>())
            Aria.download(context)
                .load(videoModule.downurl)
                .option(option)
                .setFilePath(filePath)
                .ignoreFilePathOccupy() //当文件路径被占用时，忽略文件路径被还被占用的错误
                .setExtendField(Gson().toJson(videoModule))
                .create()
        }
    }

    /**
     * Canonical paths are compared so ".." cannot escape. For example, "../x" resolves outside
     * Download and gives null. The appended separator stops a sibling such as "Download2" from
     * passing the prefix test.
     */
    private fun downloadFilePath(childName: String): String? {
        val baseDir = Environment.getExternalStorageDirectory().toString() + "/Download/"
        val basePath = File(baseDir).canonicalPath + File.separator
        val targetPath = File(baseDir + childName).canonicalPath
        return if (targetPath.startsWith(basePath)) baseDir + childName else null
    }
}
