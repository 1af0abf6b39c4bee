/*
 * Holds one schedule entry: video id, image, name, airing time and episode number ji, all as
 * mutable strings.
 */
package org.peltaren.zzzfun.data.module

class TimeScheduleModule (
        videoId:String,
        videoImg:String,
        videoName:String,
        time:String,
        ji:String
                          ){
    /**播放id*/
    var videoId:String = videoId
    /**图片*/
    var videoImg:String = videoImg
    /**名字*/
    var videoName:String = videoName;
    /**时间*/
    var time:String = time;
    /**第几集*/
    var ji:String = ji;
}
