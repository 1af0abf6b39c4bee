package org.peltaren.zzzfun.data.module

//用户动态
class MyTrendsModule(
        var userpic: String,//列表视频图像
        var artconten: String,//用户评论内容
        var time: String,//评论时间
        var artimg: String,//TODO 回复图片
        var artid: String,//评论ID
        var artnum: String,//TODO 回复数量
        var isChecked: Boolean,
        var isVisible: Boolean
) {
}
