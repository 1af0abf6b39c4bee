/*
 * Holds one collected video plus two mutable flags, isChecked and isVisible.
 */
package org.peltaren.zzzfun.data.module

class VideoCollectModule(
    var videoId: String,
    var videoName: String,
    var videoImg: String,
    var time: String,
    var videoremarks: String,
    var isChecked: Boolean,
    var isVisible: Boolean
)
