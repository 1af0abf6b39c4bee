package org.peltaren.zzzfun.data.module

/**
 * Compared by identity; equal videoId values do not make two results equal.
 */
class FilterResultModule (
    var videoId: String, //视频ID
    var videoImg: String, //视频封面
    var videoClass: String, //视频类别
    var videoName: String, //视频名称
    var videoremarks: String //视频备注
){

}
