/*
 * Holds one recent video entry as five mutable strings, each copied from its same-named
 * constructor parameter.
 */
package org.peltaren.zzzfun.data.module

class RecentlyModule(videoId: String, videoImg: String, videoName: String, videoblurb: String, videoremarks: String) {
    var videoId: String = videoId
    var videoImg: String = videoImg
    var videoName: String = videoName
    var videoblurb: String = videoblurb
    var videoremarks: String = videoremarks

}
