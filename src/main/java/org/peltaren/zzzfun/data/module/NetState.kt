/*
 * Carries a request's outcome: a success flag and its response or error message.
 */
package org.peltaren.zzzfun.data.module

class NetState {
    var isSuccess = false//是否成功
    var message: String//请求返回 | 错误信息


    constructor(isSuccess: Boolean, message: String) {
        this.isSuccess = isSuccess
        this.message = message
    }
}
