package org.peltaren.zzzfun.data.module

//热门搜索关键词
class HotSearchKeyModule(
        var adpic: String,
        var adurl: String,
        var key: List<String>
) {
}
