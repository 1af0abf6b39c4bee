package org.peltaren.zzzfun.data.module

//分类
class ClassifyModule(
    var typeid: String, //分类ID
    var typename: String, //分类名称
    var typepic: String //分类图片url
)
