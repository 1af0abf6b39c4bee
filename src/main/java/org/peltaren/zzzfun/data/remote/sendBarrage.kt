/*
 * Sends a barrage message; the user id is read from MMKVUtils rather than passed in, and the third
 * argument is always the fixed string "1".
 */
package org.peltaren.zzzfun.data.remote

import org.peltaren.zzzfun.util.MMKVUtils

internal suspend fun sendBarrage(color: String, time: String, message: String, playId: String) =
    HttpRequestManager.await(
        HttpRequestManager.service
            .sendBarrage(color, time, "1", message, MMKVUtils.getUserId(), playId)
    )
