/*
 * Holds one app-wide Retrofit, built by init from a base URL; create then returns service proxies
 * from it, so init must run first.
 */
package org.peltaren.zzzfun.http

import okhttp3.OkHttpClient
import org.peltaren.zzzfun.http.interceptor.ChangeBaseUrlInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The one Retrofit of the app: Gson bodies, and every request passes ChangeBaseUrlInterceptor.
 */
class RetrofitWrapper private constructor() {
    /**
     * Reading it before init throws UninitializedPropertyAccessException; a second init replaces
     * it.
     */
    private lateinit var retrofit: Retrofit

    fun init(baseUrl: String) {
        val client = OkHttpClient.Builder()
            .addInterceptor(ChangeBaseUrlInterceptor())
            .build()
        retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    fun <T> create(service: Class<T>): T = retrofit.create(service)

    companion object {
        // Created eagerly with the companion, so getInstance always returns this same object.
        private val instance = RetrofitWrapper()

        fun getInstance(): RetrofitWrapper = instance
    }
}
