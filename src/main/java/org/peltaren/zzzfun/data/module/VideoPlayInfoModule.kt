/*
 * Mutable holder grouping a video's play URL, name, related strings and episode list.
 */
package org.peltaren.zzzfun.data.module

class VideoPlayInfoModule (
        var videoplayurl:String,
        var touping:String,
        var videoname: String,
        var now:String,
        var next:String,
        var videoxml:String,
        var videoSets:List<VideoSetModule>

)
