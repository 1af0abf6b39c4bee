/*
 * Holds one reply to a comment. getUserVip chooses which VIP label to show, preferring the album
 * value repvip over the ordinary vip.
 */
package org.peltaren.zzzfun.data.module

import org.peltaren.zzzfun.util.StringUtils

class ReplyModule {

    /**
     * The three-argument form delegates to the full constructor, with time, vip and repvip set to
     * empty strings.
     */
    constructor(repName: String, repContent: String, commId: String) : this(
        repName,
        repContent,
        commId,
        "",
        "",
        ""
    )

    constructor(repName: String, repContent: String, commId: String, time: String, vip: String, repvip: String) {
        this.repName = repName
        this.repContent = repContent
        this.commId = commId
        this.time = time
        this.vip = vip
        this.repvip = repvip
    }

    /**评论内容*/
    var repContent: String = ""
    /**评论id*/
    var commId: String = ""
    /**发布时间*/
    var time: String = ""
    /**用户名*/
    var repName: String = ""
    /**普通用户Vip*/
    var vip: String = ""
    /**专辑Vip*/
    var repvip: String = ""


    /**
     * Example: if repvip is empty and vip is "2", the result is "2". If both are empty, the result
     * is "".
     */
    fun getUserVip(): String = if (StringUtils.isEmpty(repvip)) {
        if (StringUtils.isEmpty(vip)) {
            ""
        } else {
            vip
        }
    } else {
        repvip
    }
}
