/*
 * One shared NetworkStateManager, created eagerly, holds mNetworkStateCallback; BaseViewModel's
 * handleResult sets it to a NetState after each response, and launch sets it after a failed block.
 */
package org.peltaren.zzzfun.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import org.peltaren.zzzfun.base.bridge.UnPeekLiveData
import org.peltaren.zzzfun.data.module.NetState

/**
 * 进行网络状态的管理
 */
class NetworkStateManager private constructor() : DefaultLifecycleObserver {
    val mNetworkStateCallback = UnPeekLiveData<NetState>()

    companion object {
        private val instance: NetworkStateManager = NetworkStateManager()
        fun getInstance() = instance
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }
}
