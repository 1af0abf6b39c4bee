/*
 * Open, serializable video record whose equals and hashCode cover all five string fields, so
 * instances with identical values match as keys in sets and maps.
 */
package org.peltaren.zzzfun.data.module

import java.io.Serializable

open class VideoTaskModule  constructor  (
        var videoid:String,//视频id
        var videoname:String,//视频名称
        var videoClass:String,//视频分类
        var videoremarks:String,//视频更新到第几集
        var videopic:String//视频封面图
):Serializable{

    /**
     * No-arg constructor sets every field to an empty string.
     */
    constructor():this("","","","","")

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass instance never equals a base
        // instance, even with identical fields.
        if (javaClass != other?.javaClass) return false
        other as VideoTaskModule
        if (videoid != other.videoid) return false
        if (videoname != other.videoname) return false
        if (videoClass != other.videoClass) return false
        if (videoremarks != other.videoremarks) return false
        if (videopic != other.videopic) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds the field hashes in declaration order with multiplier 31, covering the same fields
        // equals compares.
        var result = videoid.hashCode()
        result = 31 * result + videoname.hashCode()
        result = 31 * result + videoClass.hashCode()
        result = 31 * result + videoremarks.hashCode()
        result = 31 * result + videopic.hashCode()
        return result
    }

    override fun toString(): String {
        return "VideoTaskModule(videoid='$videoid', videoname='$videoname', videoClass='$videoClass', videoremarks='$videoremarks', videopic='$videopic')"
    }


}
