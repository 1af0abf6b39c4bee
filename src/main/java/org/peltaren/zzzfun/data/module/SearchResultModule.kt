/*
 * Holds one search result's video id, image, class, name and remarks as mutable strings set at
 * construction.
 */
package org.peltaren.zzzfun.data.module

class SearchResultModule(videoId: String, videoImg: String, videoClass: String, videoName: String, videoremarks: String) {
    var videoId: String = videoId
    var videoImg: String = videoImg
    var videoClass: String = videoClass
    var videoName: String = videoName
    var videoremarks: String = videoremarks

}
