/*
 * Serializable episode entry pairing a play id and episode with a selection flag.
 */
package org.peltaren.zzzfun.data.module

import java.io.Serializable

class VideoSetModule (
        var playid:String,//播放id
        var ji:String,//集id（第一集）
        var isSelected:Boolean//是否选中
):Serializable{
}
