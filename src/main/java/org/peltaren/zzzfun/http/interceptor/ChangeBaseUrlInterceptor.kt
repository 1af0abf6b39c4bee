package org.peltaren.zzzfun.http.interceptor

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

import org.peltaren.zzzfun.util.LogUtils
import org.peltaren.zzzfun.util.MMKVUtils
import org.peltaren.zzzfun.util.StringUtils

/**
 * Redirects requests to the base URL stored in MMKV, except for "android.txt" requests.
 */
class ChangeBaseUrlInterceptor:Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val oldUrl = request.url()
        LogUtils.e("oldUrl => $oldUrl")

        // Requests pass through unchanged when no API URL is stored, or when the URL contains
        // "android.txt".
        return if (StringUtils.isEmpty(MMKVUtils.getApi()) || oldUrl.toString().contains("android.txt")) {
            chain.proceed(request)
        } else {
            val builder = request.newBuilder()
            val newBaseUrl = HttpUrl.parse(MMKVUtils.getApi())
            LogUtils.e("newBaseUrl => $newBaseUrl")
            return if (newBaseUrl != null) {
                // Only scheme, host and port are replaced; path and query are kept. The scheme is
                // the stored URL's, so its port (given or default) matches it.
                val url =
                    oldUrl.newBuilder().scheme(newBaseUrl.scheme()).host(newBaseUrl.host()).port(newBaseUrl.port())
                        .build()

                val newRequest = builder.url(url).build()
                chain.proceed(newRequest)
            } else {
                // If the stored value can't be parsed as a URL, the original request goes out
                // unchanged.
                chain.proceed(request)
            }
        }
    }
}
