/*
 * Holds a related video's id, name, image and remarks as mutable strings.
 */
package org.peltaren.zzzfun.data.module

class RelatedVideoModule(videoId: String, videoName: String, videoImg: String, videoremarks: String) {
    var videoId: String = videoId
    var videoName: String = videoName
    var videoImg: String = videoImg
    var videoremarks: String = videoremarks
}
