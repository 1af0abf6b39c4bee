/*
 * Forwards Aria's download cancel callbacks to the taskCancel method of the bound
 * DownloadContentActivity.
 */
package org.peltaren.zzzfun.ui.home.video.cache.download.content

import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadTask

/**
 * Aria looks this listener up by the activity's class name.
 */
class `DownloadContentActivity$$DownloadListenerProxy` : AptNormalTaskListener<DownloadTask>() {
    private lateinit var obj: DownloadContentActivity

    override fun onTaskCancel(task: DownloadTask) {
        obj.taskCancel(task)
    }

    /**
     * Aria passes the registered object here; the cast requires it to be a
     * DownloadContentActivity.
     */
    override fun setListener(o: Any) {
        obj = o as DownloadContentActivity
    }

}
