package org.peltaren.zzzfun.data.module

//轮播图和广告
class BannerModule(
    var bannerId: String, //视频ID，广告为"ad"
    var bannerImg: String?, //轮播图片url
    var bannerUrl: String, //广告链接
    var adpic: String, //广告图片url
    var adurl: String //广告链接
)
