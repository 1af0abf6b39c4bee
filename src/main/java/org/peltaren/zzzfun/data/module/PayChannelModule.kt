package org.peltaren.zzzfun.data.module

//支付渠道实体类
class PayChannelModule(
        var tip: String,
        var tongdao: List<ChannelModule>
) {
}
