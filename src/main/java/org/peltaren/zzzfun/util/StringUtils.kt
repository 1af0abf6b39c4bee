/*
 * Holds stateless string helpers: the null-or-empty test that MMKVUtils relies on, regex checks
 * for alphanumeric text and email shape, a byte-count formatter, and a URL check that returns a
 * message text instead of a Boolean.
 */
package org.peltaren.zzzfun.util

import android.text.TextUtils

import java.math.BigDecimal
import java.util.regex.Pattern

object StringUtils {

    fun isEmpty(str: String?): Boolean {
        // Only null and "" count as empty; a string of spaces does not.
        return if (str == null || str == "") true else false
    }

    fun isMatch(str: String): Boolean {
        // Requires one or more ASCII letters or digits and nothing else, so "" and "a_b" both
        // fail.
        val regex = "^[A-Za-z0-9]+$"//正则表达式
        val pattern = Pattern.compile(regex)
        val ma = pattern.matcher(str)
        return ma.matches()
    }

    fun isEmail(str: String): Boolean {
        val strPattern = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$"
        val p = Pattern.compile(strPattern)
        val m = p.matcher(str)
        return m.matches()
    }

    /** 1024 Byte = 1 KB.  1024KB = 1 MB.  1024MB = 1 GB.  1024GB = 1 TB*/
    fun formatFileSize(size: Double): String {
        // Negative sizes short-circuit to "0kb".
        if (size < 0) {
            return "0kb"
        }
        // Each step divides by 1024 and returns at the first unit whose value is at least 1. For
        // 1536.0, kiloBytes is 1.5 and megaBytes is about 0.0015, so the result is "1.50kb". Below
        // 1024 the raw Double is printed, e.g. "500.0b".
        val kiloBytes = (size / 1024)
        if (kiloBytes < 1) {
            return "${size}b"
        }
        val megaBytes = kiloBytes / 1024
        if (megaBytes < 1) {
            // Building the BigDecimal from toString starts from the Double's short decimal form
            // before rounding half up to two places.
            return "${BigDecimal(kiloBytes.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()}kb"
        }
        val gigaBytes = megaBytes / 1024
        if (gigaBytes < 1) {
            return "${BigDecimal(megaBytes.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()}mb"
        }
        val teraBytes = gigaBytes / 1024
        if (teraBytes < 1) {
            return "${BigDecimal(gigaBytes.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()}gb"
        }
        return "${BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()}tb"
    }

    /** 检查URL是否合法*/
    fun checkUrl(url: String): String {
        var toastTex = ""
        // An empty URL or a scheme other than http, ftp or sftp gives an error text, and "" means
        // the URL is accepted.
        toastTex = if (TextUtils.isEmpty(url)) {
            "下载地址无效"
        } else if (url.startsWith("http") || url.startsWith("ftp") || url.startsWith("sftp")) {
            ""
        } else {
            "下载地址错误"
        }
        // This check runs last and overrides the result above, so any URL without "://", including
        // an empty one or "httpfoo", returns "下载地址不合法".
        if (url.indexOf("://") == -1) {
            toastTex = "下载地址不合法"
        }
        return toastTex
    }
}
