/*
 * Holds the state of one video download as a mutable, Java-serializable record, with nested child
 * records kept in list. Equality and hashing are hand-written and use the same fields. The outer
 * record ignores ji, downid and downloadPos, and it compares list through the children's own
 * field-by-field equals. toString prints only the URL, cover, child name and child id.
 */
package org.peltaren.zzzfun.data.module

import java.io.Serializable

/**
 * Every one of the 21 properties is a var with no default, so callers must supply all of them.
 * Progress, speed and state can then be updated in place on the same instance. For serialization
 * to succeed, the List implementation passed as list must also be serializable.
 */
class DownloadModule(
  var taskId:Long,
  var videoid: String, //视频ID
  var videoname: String, //视频名称
  var videoClass: String, //视频类别
  var videoremarks: String, //视频介绍(备注)
  var videopic: String, //视频封面
  var ji: String, //视频集数
  var downid: String, //视频下载任务ID
  var downloadPos: Int, //下载位置
  var downurl: String, //视频下载URL
  var childname: String, //视频子标题名称
  var childid: String, //视频子标题ID
  var isChecked: Boolean, //是否选中
  var isVisible: Boolean, //CheckBox是否显示
  var isStartDownload: Boolean, //是否开始下载
  var videoSize: Long, //视频大小(Byte)
  var downloadSpeed: String, //下载速度
  var currentProgress: Long, //当前进度
  var currentState: Int, //当前下载状态
  var videoPath: String, //视频路径
  var list: List<ChildDownloadModule>
) : Serializable {



  /**
   * Ids, progress and state are left out, so two different tasks with the same URL, cover and
   * child fields print identically.
   */
  override fun toString(): String {
    return "DownloadModule(downurl='$downurl', videopic='$videopic', childname='$childname', childid='$childid')"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // A null or any other class returns false here. Because the class is not open, only another
    // DownloadModule can reach the cast below.
    if (javaClass != other?.javaClass) return false

    other as DownloadModule

    // Two records that differ only in ji, downid or downloadPos pass every check below and count
    // as equal.
    if (taskId != other.taskId) return false
    if (videoid != other.videoid) return false
    if (videoname != other.videoname) return false
    if (videoClass != other.videoClass) return false
    if (videoremarks != other.videoremarks) return false
    if (downurl != other.downurl) return false
    if (videopic != other.videopic) return false
    if (childname != other.childname) return false
    if (childid != other.childid) return false
    if (isChecked != other.isChecked) return false
    if (isVisible != other.isVisible) return false
    if (isStartDownload != other.isStartDownload) return false
    if (videoSize != other.videoSize) return false
    if (downloadSpeed != other.downloadSpeed) return false
    if (currentProgress != other.currentProgress) return false
    if (currentState != other.currentState) return false
    if (videoPath != other.videoPath) return false
    // By the List contract, this is true only when both lists have the same size and equal
    // children in the same order.
    if (list != other.list) return false

    return true
  }

  /**
   * Folds the same fields that equals checks, so equal records always hash equal. For example,
   * taskId 5 gives a start of 5. A videoid with hash 7 then gives 31 * 5 + 7 = 162, and each later
   * field repeats the multiply-and-add.
   */
  override fun hashCode(): Int {
    var result = taskId.hashCode()
    result = 31 * result + videoid.hashCode()
    result = 31 * result + videoname.hashCode()
    result = 31 * result + videoClass.hashCode()
    result = 31 * result + videoremarks.hashCode()
    result = 31 * result + downurl.hashCode()
    result = 31 * result + videopic.hashCode()
    result = 31 * result + childname.hashCode()
    result = 31 * result + childid.hashCode()
    result = 31 * result + isChecked.hashCode()
    result = 31 * result + isVisible.hashCode()
    result = 31 * result + isStartDownload.hashCode()
    result = 31 * result + videoSize.hashCode()
    result = 31 * result + downloadSpeed.hashCode()
    result = 31 * result + currentProgress.hashCode()
    // An Int's hash is its own value, so the state is added directly.
    result = 31 * result + currentState
    result = 31 * result + videoPath.hashCode()
    result = 31 * result + list.hashCode()
    return result
  }

  /**
   * A nested, not inner, class, so it holds no reference to its outer record and is serializable
   * by itself.
   */
  class ChildDownloadModule(
    var taskId:Long,
    var videoid: String, //视频ID
    var videoname: String, //视频名称
    var videoClass: String, //视频类别
    var videoremarks: String, //视频介绍(备注)
    var downurl: String, //视频下载URL
    var videopic: String, //视频封面
    var childname: String, //视频子标题名称
    var childid: String, //视频子标题ID
    var isChecked: Boolean, //是否选中
    var isVisible: Boolean, //CheckBox是否显示
    var isStartDownload: Boolean, //是否开始下载
    var videoSize: Long, //视频大小(Byte)
    var videoPath: String //视频路径
  ) : Serializable {


    /**
     * Compares all 14 constructor properties, starting with taskId.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false

      other as ChildDownloadModule

      if (taskId != other.taskId) return false
      if (videoid != other.videoid) return false
      if (videoname != other.videoname) return false
      if (videoClass != other.videoClass) return false
      if (videoremarks != other.videoremarks) return false
      if (downurl != other.downurl) return false
      if (videopic != other.videopic) return false
      if (childname != other.childname) return false
      if (childid != other.childid) return false
      if (isChecked != other.isChecked) return false
      if (isVisible != other.isVisible) return false
      if (isStartDownload != other.isStartDownload) return false
      if (videoSize != other.videoSize) return false
      if (videoPath != other.videoPath) return false

      return true
    }

    /**
     * Uses the same multiply-by-31 fold over the same 14 properties as equals.
     */
    override fun hashCode(): Int {
      var result = taskId.hashCode()
      result = 31 * result + videoid.hashCode()
      result = 31 * result + videoname.hashCode()
      result = 31 * result + videoClass.hashCode()
      result = 31 * result + videoremarks.hashCode()
      result = 31 * result + downurl.hashCode()
      result = 31 * result + videopic.hashCode()
      result = 31 * result + childname.hashCode()
      result = 31 * result + childid.hashCode()
      result = 31 * result + isChecked.hashCode()
      result = 31 * result + isVisible.hashCode()
      result = 31 * result + isStartDownload.hashCode()
      result = 31 * result + videoSize.hashCode()
      result = 31 * result + videoPath.hashCode()
      return result
    }



  }
}
