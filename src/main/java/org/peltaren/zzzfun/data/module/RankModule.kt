/*
 * Holds one ranked video entry as seven mutable strings. Each is copied from the same-named
 * constructor parameter, and callers may reassign any of them later.
 */
package org.peltaren.zzzfun.data.module

class RankModule(
    videoId: String,
    videoImg: String,
    videoName: String,
    videoClass: String,
    videoremarks: String,
    videototal: String,
    videoserial: String
) {
    var videoId: String = videoId
    var videoImg: String = videoImg
    var videoName: String = videoName
    var videoClass: String = videoClass
    var videoremarks: String = videoremarks
    var videototal: String = videototal
    var videoserial: String = videoserial

}
