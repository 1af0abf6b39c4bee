/*
 * Describes one downloadable video, with its download details held in a single DownloadModule.
 */
package org.peltaren.zzzfun.data.module

class VideoDownloadModule(
    var videoid: String,
    var videoname: String,
    var videopic: String,
    var videoClass: String,
    var videoremarks: String,
    var childlist: DownloadModule
) {
    /**
     * Lists every field; childlist prints through DownloadModule's own toString.
     */
    override fun toString(): String {
        return "VideoDownloadModule(videoid='$videoid', videoname='$videoname', " +
                "videopic='$videopic', videoClass='$videoClass', videoremarks='$videoremarks'," +
                " childlist=$childlist)"
    }
}
