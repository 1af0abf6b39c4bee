/*
 * Wraps an API reply; errorCode 0 alone means success.
 */
package org.peltaren.zzzfun.http.response

class BaseResponse<T>(
    var errorCode:Int,
    var errorMsg:String,
    var data:T,
    var size:Int,
    var androidgx:String
) {
    fun isSuccess():Boolean {
        return errorCode == 0
    }
}
