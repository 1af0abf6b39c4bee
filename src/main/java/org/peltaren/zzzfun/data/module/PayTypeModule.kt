package org.peltaren.zzzfun.data.module

import java.io.Serializable

//支付方式实体类
class PayTypeModule(
        var type: String,
        var pic: String,
        var isChecked: Boolean
) : Serializable {
}
