/*
 * Holds one comment on a video together with its list of replies.
 */
package org.peltaren.zzzfun.data.module

import org.peltaren.zzzfun.util.StringUtils

class VideoCommentModule(
    var commName: String,
    var commContent: String,
    var time: String,
    var commId: String,
    var commPic: String,
    var commvip: String,
    var vip: String,
    var rep: MutableList<ReplyModule>
) {

    /**
     * Prefers commvip, falls back to vip, and returns "" when both are empty.
     */
    fun getUserVip(): String {
        return when {
            StringUtils.isEmpty(commvip) -> if (StringUtils.isEmpty(vip)) "" else vip
            else -> commvip
        }
    }
}
