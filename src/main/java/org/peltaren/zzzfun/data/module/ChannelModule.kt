package org.peltaren.zzzfun.data.module

import java.io.Serializable

//支付渠道实体类
class ChannelModule(
        var name: String,
        var store: String,
        var data: List<PayTypeModule>
) : Serializable {
}
