/*
 * Holds one watch-history entry: video id, image, name, record, play id and type, plus checked and
 * visible flags.
 */
package org.peltaren.zzzfun.data.module

class HistoryModule(
        var videoId: String,//视频ID
        var videoImg: String,//视频图片url
        var videoName: String,//视频名字
        var history: String,//观看记录
        var playid: String,//播放id
        var videoType: String,//视频类型
        var isChecked: Boolean,
        var isVisible: Boolean
) {
}
