/*
 * Holds app-wide configuration values; BASE_URL alone is a var, so it can be reassigned while the
 * app runs.
 */
package org.peltaren.zzzfun.config

/**
 * 常量参数
 */
object Constant{
    var BASE_URL = "http://203.0.113.10:8089/android/"

    //强制更新检测地址
    const val UPDATE_URL = "https://updates.example/index.html"

    const val BUGLY_ID = "YOUR_BUGLY_APP_ID"
    //话题
    const val TYPE_TRENDS = "44"
    //意见反馈
    const val TYPE_FEED_BACK = "45"
    //弹幕
    const val MODE_BARRAGE = "1"

}
