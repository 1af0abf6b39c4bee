package org.peltaren.zzzfun.data.module

//首页数据
class HomeModule(
        var title: String,
        var typeid: String,
        var content: List<HomeSectionContent>
) {
    //Item内容
    class HomeSectionContent (
        var videoId: String,//视频ID
        var videoImg: String,//视频图片url
        var videoName: String,//视频名字
        var videoremarks: String//视频更新剧集
    )
}
