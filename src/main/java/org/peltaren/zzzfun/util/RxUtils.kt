package org.peltaren.zzzfun.util

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

object RxUtils {
    interface RxTimerCallback {
        fun countDown(time: Long)
        fun countDownCompleted()
    }

    /**
     * Ticks 0, 1 … seconds once a second on the main thread, then completes after [seconds]
     * seconds. Disposing stops both the ticks and the completion.
     */
    fun startCountdown(seconds: Long, callback: RxTimerCallback): Disposable {
        return Observable.intervalRange(0, seconds + 1, 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.countDown(it) }, {}, { callback.countDownCompleted() })
    }
}
