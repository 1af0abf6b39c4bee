package org.peltaren.zzzfun.data.module

//用户中心Item
class MineItemModule (
        var menuName: String,
        var menuIcon: Int,
        var isNewRep: Boolean
) {
}
