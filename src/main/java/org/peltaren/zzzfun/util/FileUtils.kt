package org.peltaren.zzzfun.util

import java.io.File
import java.io.IOException
import okhttp3.ResponseBody
import org.peltaren.zzzfun.http.download.listener.ProgressListener

object FileUtils {
    /**
     * Writes the body to <app files>/<dir>/<name>, reporting progress in percent, then success
     * with the file, or failure on any I/O error.
     */
    fun saveFile(body: ResponseBody, dir: String, name: String, listener: ProgressListener) {
        try {
            val folder = File(Utils.getContext().filesDir, dir)
            folder.mkdirs()
            val file = File(folder, name)
            val total = body.contentLength()
            var written = 0L
            body.byteStream().use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    var read = input.read(buffer)
                    while (read != -1) {
                        output.write(buffer, 0, read)
                        written += read
                        if (total > 0) listener.onFileDownloading((written * 100 / total).toInt())
                        read = input.read(buffer)
                    }
                }
            }
            listener.onFileDownloadSuccess(file)
        } catch (e: IOException) {
            listener.onFileDownloadFail()
        }
    }

    /** The file's lines joined without line breaks. */
    fun readFileByLines(path: String): String {
        return File(path).readLines().joinToString("") { it.trim() }
    }
}
