/*
 * Casts a video to a renderer device and offers play, pause and volume controls for it. initData
 * reads the url from the intent, wires the back, volume and play buttons, registers a receiver for
 * transport-state broadcasts and starts playback through ClingPlayControl. The receiver and the
 * failure callbacks both post message codes to InnerHandler. The handler shows toasts and records
 * the state on ClingPlayControl. isPlaying, which the play button reads, is set only by success
 * callbacks, and onDestroy stops playback and unregisters the receiver.
 */
package org.peltaren.zzzfun.ui.home.video.cling

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.base.BaseActivity
import org.peltaren.zzzfun.base.UIState
import org.peltaren.zzzfun.databinding.ActivityClingControlBinding
import org.peltaren.zzzfun.ui.home.video.player.VideoPlayerViewModel
import org.peltaren.zzzfun.widget.cling.control.ClingPlayControl
import org.peltaren.zzzfun.widget.cling.control.callback.ControlCallback
import org.peltaren.zzzfun.widget.cling.entity.IResponse

class ClingControlActivity : BaseActivity<VideoPlayerViewModel>() {
    private var videoPlayUrl = ""

    /**
     * Decides whether the button pauses or plays. Broadcasts change only
     * mClingPlayControl.currentState and never this flag, so the two can disagree.
     */
    private var isPlaying: Boolean = false

    private lateinit var mTransportStateBroadcastReceiver: BroadcastReceiver
    private val mClingPlayControl = ClingPlayControl()
    /**
     * Built with the no-argument Handler constructor during construction, so it handles messages
     * on the looper of the thread that created the activity.
     */
    private val mHandler: InnerHandler = InnerHandler()
        /**
         * The first access calls setContentView, so the findViewById calls in initData find views
         * only after this has run.
         */
        private val dataBinding: ActivityClingControlBinding by lazy {
            DataBindingUtil.setContentView<ActivityClingControlBinding>(
                this,
                R.layout.activity_cling_control
            )
        }
    override fun createViewModel(): VideoPlayerViewModel =
            ViewModelProviders.of(this).get(VideoPlayerViewModel::class.java)

    override fun initDatabinding() {
        dataBinding.viewModel = viewModel
    }

    override fun initViewModel() {
    }

    override fun initData() {
        ImmersionBar.with(this).titleBar(R.id.top_view)
            .statusBarColor(R.color.color_48)
            .statusBarDarkFont(false).init()
        if (ImmersionBar.hasNavigationBar(this)) {
            ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init()
        }
        val intent = intent
        if (intent != null) {
            if (intent.hasExtra("video_tou")) {
                // Without this extra, videoPlayUrl keeps its initial value and that value is
                // passed to playNew.
                videoPlayUrl = intent.getStringExtra("video_tou")
            }
        }
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                finish()
            }
        })
        findViewById<SeekBar>(R.id.progress).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            // Sends the volume once, when the finger is lifted, not on every progress change. The
            // seek bar's progress is used directly as the volume, and both results are ignored.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val volume = seekBar.progress
                mClingPlayControl.setVolume(volume,object : ControlCallback<Any> {
                    override fun success(response: IResponse<Any>?) {
                    }
                    override fun fail(response: IResponse<Any>?) {
                    }
                })
            }
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
        })
        findViewById<ImageView>(R.id.btn_play).setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                // The choice rests on the last success callback, not on the device's reported
                // transport state.
                if (isPlaying){
                    pause()
                }else{
                    play()
                }
            }
        })

        registerReceivers()
        // The receiver is registered just before this, so broadcasts sent while playback starts
        // are already caught.
        mClingPlayControl.playNew(videoPlayUrl,object : ControlCallback<Any> {
            override fun success(response: IResponse<Any>?) {
                isPlaying = true
                findViewById<ImageView>(R.id.btn_play).setImageResource(R.mipmap.ic_cling_stop)
            }
            override fun fail(response: IResponse<Any>?) {
                // A failed start only posts the message that shows the failure toast, and
                // isPlaying stays false.
                mHandler.sendEmptyMessage(GET_POSITION_INFO_ACTION)
            }
        })
        // The stop icon is set at once, before playNew reports back; a failure does not restore
        // the play icon.
        findViewById<ImageView>(R.id.btn_play).setImageResource(R.mipmap.ic_cling_stop)
    }

    private fun registerReceivers() {
        // Kept in a field so onDestroy can unregister the same instance.
        mTransportStateBroadcastReceiver = TransportStateBroadcastReceiver()
        val filter = IntentFilter()
        filter.addAction("com.zane.androidupnpdemo.action.playing")
        filter.addAction("com.zane.androidupnpdemo.action.paused_playback")
        filter.addAction("com.zane.androidupnpdemo.action.stopped")
        filter.addAction("com.zane.androidupnpdemo.action.transitioning")
        registerReceiver(mTransportStateBroadcastReceiver, filter)
    }

    /**
     * Turns each of the four transport actions into a handler message; other actions are ignored.
     */
    private inner class TransportStateBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: android.content.Intent) {
            val action = intent.action
            if ("com.zane.androidupnpdemo.action.playing" == action) {
                mHandler.sendEmptyMessage(PLAY_ACTION)
            } else if ("com.zane.androidupnpdemo.action.paused_playback" == action) {
                mHandler.sendEmptyMessage(PAUSE_ACTION)
            } else if ("com.zane.androidupnpdemo.action.stopped" == action) {
                mHandler.sendEmptyMessage(STOP_ACTION)
            } else if ("com.zane.androidupnpdemo.action.transitioning" == action) {
                mHandler.sendEmptyMessage(TRANSITIONING_ACTION)
            }
        }
    }

    private fun pause() {
        mClingPlayControl.pause(object : ControlCallback<Any> {
            override fun success(response: IResponse<Any>?) {
                isPlaying = false
                findViewById<ImageView>(R.id.btn_play).setImageResource(R.mipmap.ic_cling_play)
            }
            override fun fail(response: IResponse<Any>?) {
            }
        })
        // Shows the play icon immediately, whatever the outcome; isPlaying changes only on
        // success.
        findViewById<ImageView>(R.id.btn_play).setImageResource(R.mipmap.ic_cling_play)

    }
    /**
     * Called only from onDestroy, and both results are ignored.
     */
    private fun stop() {
        mClingPlayControl.stop(object : ControlCallback<Any> {
            override fun success(response: IResponse<Any>?) {
            }
            override fun fail(response: IResponse<Any>?) {
            }
        })
    }

    private fun play() {
        mClingPlayControl.currentState
        mClingPlayControl.play(object : ControlCallback<Any> {
            override fun success(response: IResponse<Any>?) {
                isPlaying = true
                findViewById<ImageView>(R.id.btn_play).setImageResource(R.mipmap.ic_cling_stop)
            }

            override fun fail(response: IResponse<Any>?) {
                // As in initData, a failure posts the failure-toast message while the stop icon
                // set below stays.
                mHandler.sendEmptyMessage(GET_POSITION_INFO_ACTION)
            }
        })
        findViewById<ImageView>(R.id.btn_play).setImageResource(R.mipmap.ic_cling_stop)
    }

    private inner class InnerHandler : Handler() {
        override fun handleMessage(msg: Message) {
            // Toasts go through the view model's UI state. PAUSE_ACTION and STOP_ACTION only
            // record the state on mClingPlayControl, without a toast.
            super.handleMessage(msg)
            when (msg.what) {
                PLAY_ACTION -> {
                    viewModel?.updateViewState(UIState.STATE_TOAST,"正在投放")
                    mClingPlayControl.currentState = ClingPlayControl.PLAY
                }
                PAUSE_ACTION -> {
                    mClingPlayControl.currentState = ClingPlayControl.PAUSE
                }
                STOP_ACTION -> {mClingPlayControl.currentState = ClingPlayControl.STOP}
                TRANSITIONING_ACTION -> {
                    viewModel?.updateViewState(UIState.STATE_TOAST,"正在连接")
                }
                GET_POSITION_INFO_ACTION -> {
                    viewModel?.updateViewState(UIState.STATE_TOAST,"投放失败")
                }
            }
        }
    }

    override fun onDestroy() {
        // The stop command is sent before the superclass tears the activity down.
        stop()
        super.onDestroy()
        // Drops pending messages so none reach the handler after the activity is gone.
        mHandler.removeCallbacksAndMessages(null)
        // Relies on registerReceivers having run. If initData never reached it, the lateinit field
        // throws UninitializedPropertyAccessException here.
        unregisterReceiver(mTransportStateBroadcastReceiver)
    }

    companion object {
        /**
         * Values for the message's what field, matched in InnerHandler.
         */
        const val PLAY_ACTION = 0xa1
        const val PAUSE_ACTION = 0xa2
        const val STOP_ACTION = 0xa3
        const val TRANSITIONING_ACTION = 0xa4
        const val GET_POSITION_INFO_ACTION = 0xa5
        const val ERROR_ACTION = 0xa5
    }
}
