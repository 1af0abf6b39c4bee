package org.peltaren.zzzfun.data.module

import java.io.Serializable

//储存分类名及其分类的集数列表
class PartModule(
    var load: String, //分类的名字
    var list: List<VideoSetModule>,//分类名下影集列表
    var isSelected: Boolean//是否被选择
) : Serializable
