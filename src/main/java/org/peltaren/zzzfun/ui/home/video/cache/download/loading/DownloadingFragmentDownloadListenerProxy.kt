/*
 * Relays each normal download-task event from Aria to the matching method of the
 * DownloadingFragment it was given, dropping the exception on failure. setListener must run before
 * any event arrives, because obj is lateinit.
 */
package org.peltaren.zzzfun.ui.home.video.cache.download.loading

import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadTask

// Aria finds this listener by the "<Class>$$DownloadListenerProxy" name
class `DownloadingFragment$$DownloadListenerProxy` : AptNormalTaskListener<DownloadTask>() {
    private lateinit var obj: DownloadingFragment

    override fun onTaskFail(task: DownloadTask, e: Exception?) {
        obj.taskFail(task)
    }

    override fun onTaskComplete(task: DownloadTask) {
        obj.taskComplete(task)
    }

    override fun onTaskResume(task: DownloadTask) {
        obj.taskResume(task)
    }

    override fun onTaskCancel(task: DownloadTask) {
        obj.taskCancel(task)
    }

    override fun onTaskRunning(task: DownloadTask) {
        obj.taskRunning(task)
    }

    override fun onTaskStop(task: DownloadTask) {
        obj.taskStop(task)
    }

    override fun onPre(task: DownloadTask) {
        obj.onPre(task)
    }

    override fun onTaskStart(task: DownloadTask) {
        obj.taskStart(task)
    }

    override fun onWait(task: DownloadTask) {
        obj.onWait(task)
    }

    override fun setListener(obj: Any?) {
        // Any listener object other than a DownloadingFragment makes this cast throw.
        this.obj = obj as DownloadingFragment
    }


}
