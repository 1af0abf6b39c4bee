/*
 * Holds a video's details, banner ad and episode list, and formats a few fields for display.
 */
package org.peltaren.zzzfun.data.module

import org.peltaren.zzzfun.util.StringUtils

class VideoInfoModule(
    var videoId: String,
    var videoDoc: String,
    var videoImg: String,
    var videoPlayCount: String,
    var videoName: String,
    var videoType: String,
    var videoClass: String,
    var up: String,
    var videoremarks: String,
    var zhuifan: String,
    var shenhe: String,
    var ad: BannerModule,
    var videoSets: MutableList<PartModule>
) {
    //动画热度
    fun videoHeat(): String {
        // For example, videoPlayCount "120" yields " | 120热度", with the separator ready for
        // appending.
        return " | ${videoPlayCount}热度"
    }

    /**
     * Returns true only when zhuifan is non-empty and not "1".
     */
    fun videoIsLike(): Boolean {
        return when {
            StringUtils.isEmpty(zhuifan) -> false
            else -> zhuifan != "1"
        }
    }
    fun getVideoRemarks(): String {
        return "" + videoremarks
    }
}
