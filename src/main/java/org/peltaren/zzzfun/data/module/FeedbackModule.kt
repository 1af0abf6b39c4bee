package org.peltaren.zzzfun.data.module

/**
 * Without equals or hashCode, two entries with the same gbookid compare by identity only.
 */
class FeedbackModule(
    var gbookid:String, //留言ID
    var username:String, //留言用户昵称
    var time:String, //留言时间
    var conten:String, //留言内容
    var reptime:String, //回复时间
    var repcontent:String, //留言回复内容
    var isChecked: Boolean, //是否选中
    var isVisible: Boolean //CheckBox是否显示
)
