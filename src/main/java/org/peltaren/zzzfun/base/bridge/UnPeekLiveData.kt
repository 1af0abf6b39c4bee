package org.peltaren.zzzfun.base.bridge

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A MutableLiveData that hands an observer only the values set after it started observing, so a
 * newly attached observer never receives an old event.
 */
class UnPeekLiveData<T> : MutableLiveData<T>() {
    private var version = 0

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val startVersion = version
        super.observe(owner, Observer { if (version > startVersion) observer.onChanged(it) })
    }

    override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }
}
