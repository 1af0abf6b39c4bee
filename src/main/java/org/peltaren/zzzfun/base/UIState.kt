/*
 * Holds one mutable request state; BaseViewModel reuses a single instance, changing state and
 * reposting it.
 */
package org.peltaren.zzzfun.base

class UIState{
    var state : Int = 0
    fun isRequest() : Boolean{
        return state == STATE_REQUEST
    }

    companion object{
        const val STATE_REQUEST = 100
        const val STATE_SUCCESS = 101
        const val STATE_FAIL = 102
        const val STATE_TOAST = 103
    }
}
