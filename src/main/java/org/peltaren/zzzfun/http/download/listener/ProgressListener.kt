/*
 * Callbacks for reporting a file download's progress, its finished file, or its failure.
 */
package org.peltaren.zzzfun.http.download.listener

import java.io.File

interface ProgressListener {
    fun onFileDownloading(progress: Int)
    fun onFileDownloadSuccess(downloadFile: File)
    fun onFileDownloadFail()
}
