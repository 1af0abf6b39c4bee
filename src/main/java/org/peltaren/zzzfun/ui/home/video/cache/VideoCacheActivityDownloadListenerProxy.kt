/*
 * Forwards Aria's download task events to one VideoCacheActivity, chosen by setListener. onPre and
 * onWait keep their names on the activity; each onTaskX callback calls the activity's taskX with
 * the same task.
 */
package org.peltaren.zzzfun.ui.home.video.cache

import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadTask

/**
 * Routes Aria's callbacks to the @Download methods of the registered VideoCacheActivity, in place
 * of the class Aria's annotation processor would generate.
 */
class `VideoCacheActivity$$DownloadListenerProxy` : AptNormalTaskListener<DownloadTask>() {
    /**
     * Set only by setListener; a callback that arrives earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var obj: VideoCacheActivity

    override fun onPre(task: DownloadTask) {
        obj.onPre(task)
    }

    override fun onWait(task: DownloadTask) {
        obj.onWait(task)
    }

    override fun onTaskStart(task: DownloadTask) {
        obj.taskStart(task)
    }

    override fun onTaskResume(task: DownloadTask) {
        obj.taskResume(task)
    }

    override fun onTaskStop(task: DownloadTask) {
        obj.taskStop(task)
    }

    override fun onTaskCancel(task: DownloadTask) {
        obj.taskCancel(task)
    }

    override fun onTaskFail(task: DownloadTask, e: Exception?) {
        // The exception is not passed on, so the activity sees only the failed task.
        obj.taskFail(task)
    }

    override fun onTaskComplete(task: DownloadTask) {
        obj.taskComplete(task)
    }

    override fun onTaskRunning(task: DownloadTask) {
        obj.taskRunning(task)
    }

    override fun setListener(obj: Any?) {
        // Any object that is not a VideoCacheActivity, or null, makes this cast throw.
        this.obj = obj as VideoCacheActivity
    }
}
