/*
 * Holds launch-screen settings: the ad picture, link and time, the version, a notice flag with its
 * text and link, and a login switch that isOpen reads.
 */
package org.peltaren.zzzfun.data.module

import org.peltaren.zzzfun.util.StringUtils

class SplashModule(adpic: String, adurl: String, login: String, ver: String, gonggao: Int, content: String, ggurl: String, adout: String) {
    /**广告图*/
    var adpic: String
    /**广告地址*/
    var adurl: String
    /**小秘密*/
    var login: String
    /**版本*/
    var ver: String
    /**公告*/
    var gonggao: Int
    /**公告内容*/
    var content: String
    /**公告地址*/
    var ggurl: String
    /**广告时间*/
    var adout: String


    /**
     * True only when login is exactly "open". Any other text, including a different case, gives
     * false.
     */
    val isOpen: Boolean
        get() = if (StringUtils.isEmpty(login)) {
            false
        } else "open" == login

    init {
        this.adpic = adpic
        this.adurl = adurl
        this.login = login
        this.ver = ver
        this.gonggao = gonggao
        this.content = content
        this.ggurl = ggurl
        this.adout = adout
    }
}
