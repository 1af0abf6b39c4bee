package org.peltaren.zzzfun.data.module

//支付方式实体类
class PayModule(
        var type: String,
        var store: String
) {
}
