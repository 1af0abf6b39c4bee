package org.peltaren.zzzfun.util

import java.security.MessageDigest

object MD5Utils {
    /** Lower-case hex MD5 of the UTF-8 bytes. */
    fun md5(text: String): String {
        return MessageDigest.getInstance("MD5").digest(text.toByteArray())
            .joinToString("") { "%02x".format(it) }
    }
}
