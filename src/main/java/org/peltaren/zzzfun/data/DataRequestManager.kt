package org.peltaren.zzzfun.data

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import org.peltaren.zzzfun.data.remote.RemoteApi
import org.peltaren.zzzfun.http.RetrofitWrapper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Gives the remote API and a suspending await for its calls.
 */
open class DataRequestManager {
    @get:JvmName("service")
    val service: RemoteApi by lazy { RetrofitWrapper.getInstance().create(RemoteApi::class.java) }

    fun getService(): RemoteApi = service

    /**
     * Sends the call and suspends until its body arrives; an HTTP error or an empty body throws
     * HttpException, a network failure throws its IOException, and cancelling cancels the call.
     */
    @JvmName("awaitCall")
    suspend fun <T> Call<T>.await(): T = suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation { cancel() }
        enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    continuation.resume(body)
                } else {
                    continuation.resumeWithException(HttpException(response))
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                continuation.resumeWithException(t)
            }
        })
    }

    suspend fun <T> await(call: Call<T>): T = call.await()
}
