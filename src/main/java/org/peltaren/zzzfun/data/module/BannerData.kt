package org.peltaren.zzzfun.data.module

//首页轮播数据
class BannerData(
    var list: List<BannerModule>?, //轮播列表
    var androidgx: String? //最新版本号
)
