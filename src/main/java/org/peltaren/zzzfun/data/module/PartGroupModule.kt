package org.peltaren.zzzfun.data.module

//视频分组
class PartGroupModule(
        var groupName: String, //分组名
        var list: List<VideoSetModule>,//分组名下影集列表
        var isSelected: Boolean//是否被选择
) {
}
