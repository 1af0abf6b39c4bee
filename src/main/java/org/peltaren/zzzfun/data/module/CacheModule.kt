package org.peltaren.zzzfun.data.module

/**
 * One episode of the download list (astore/a_downlist). isCacheSuccess is set on the client.
 */
class CacheModule(
    var ji: String, //集数
    var downid: String, //视频下载任务ID
    var childid: String, //视频子标题ID
    var isCacheSuccess: Boolean //是否已缓存
)
