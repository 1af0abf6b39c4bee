/*
 * Forwards Aria's task-cancel callback to a DownloadCompleteFragment; setListener stores the
 * fragment, so it must run before any onTaskCancel call.
 */
package org.peltaren.zzzfun.ui.home.video.cache.download.complete

import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadTask

class `DownloadCompleteFragment$$DownloadListenerProxy`: AptNormalTaskListener<DownloadTask>() {
    private lateinit var obj:DownloadCompleteFragment
    override fun onTaskCancel(task: DownloadTask?) {
        obj.taskCancel(task!!)
    }
    override fun setListener(ref: Any?) {
        obj = ref as DownloadCompleteFragment
    }
}
