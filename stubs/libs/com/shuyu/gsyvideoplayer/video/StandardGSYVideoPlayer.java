/* Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (library not served): only what this app calls. */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.lib.R;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

/**
 * Player with the controls found by id in the subclass's getLayoutId(): start (a TextView,
 * play/pause), back, title, current, progress (SeekBar), total, loading, layout_top and
 * layout_bottom (shown and hidden together with start) and lock_screen (a TextView, shown in full
 * screen when needed). A tap shows or hides the controls, which hide themselves again while
 * playing. With the touch widget on, a horizontal drag seeks: a drag across the whole width moves
 * duration / seekRatio. A locked screen ignores drags and shows only the lock button.
 */
public abstract class StandardGSYVideoPlayer extends GSYVideoView {
    /**
     * Controls hide 4 s after the last show or tap here, while the library's default hide delay is
     * 2.5 s and can be changed.
     */
    private static final int DISMISS_CONTROL_TIME = 4000;
    private static final int PROGRESS_INTERVAL = 500;

    protected TextView mStartButton;
    protected ImageView mBackButton;
    protected TextView mTitleTextView;
    protected SeekBar mProgressBar;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected View mLoadingProgressBar;
    protected View mTopContainer;
    protected View mBottomContainer;
    protected TextView mLockScreen;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mRotateViewAuto = true;
    protected boolean mNeedLockFull;
    protected boolean mLockCurScreen;
    protected boolean mIsTouchWiget = true;
    protected boolean mHideKey = true;
    protected float mSeekRatio = 1;
    private boolean mControlsVisible = true;
    private boolean mTouchingProgressBar;
    private LockClickListener mLockClickListener;
    private int touchSlop;
    private float downX;
    private long downPosition;
    private long seekTarget = -1;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (!mTouchingProgressBar && seekTarget < 0) {
                setProgressAndTime(getGSYVideoManager().getCurrentPosition(), getGSYVideoManager().getDuration());
            }
            postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    private final Runnable dismissControlTask = () -> {
        if (mCurrentState == CURRENT_STATE_PLAYING && !mTouchingProgressBar) {
            setControlsVisible(false);
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        initControls();
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initControls();
    }

    private void initControls() {
        mStartButton = findViewById(R.id.start);
        mBackButton = findViewById(R.id.back);
        mTitleTextView = findViewById(R.id.title);
        mProgressBar = findViewById(R.id.progress);
        mCurrentTimeTextView = findViewById(R.id.current);
        mTotalTimeTextView = findViewById(R.id.total);
        mLoadingProgressBar = findViewById(R.id.loading);
        mTopContainer = findViewById(R.id.layout_top);
        mBottomContainer = findViewById(R.id.layout_bottom);
        mLockScreen = findViewById(R.id.lock_screen);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        mStartButton.setOnClickListener(v -> {
            clickStartIcon();
            startDismissControlViewTimer();
        });
        mLockScreen.setOnClickListener(v -> {
            mLockCurScreen = !mLockCurScreen;
            mLockScreen.setText(mLockCurScreen ? "解锁" : "锁定");
            setControlsVisible(true);
            if (mLockClickListener != null) {
                mLockClickListener.onClick(v, mLockCurScreen);
            }
        });
        mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    long duration = getGSYVideoManager().getDuration();
                    mCurrentTimeTextView.setText(CommonUtil.stringForTime((int) (duration * progress / seekBar.getMax())));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mTouchingProgressBar = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mTouchingProgressBar = false;
                if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
                    getGSYVideoManager().seekTo(getGSYVideoManager().getDuration() * seekBar.getProgress() / seekBar.getMax());
                }
                startDismissControlViewTimer();
            }
        });
        setControlsVisible(true);
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        boolean result = super.setUp(url, cacheWithPlay, title);
        mTitleTextView.setText(title);
        return result;
    }

    /** Plays, pauses or resumes as the start button does. */
    protected void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        } else if (mCurrentState != CURRENT_STATE_PREPAREING && !TextUtils.isEmpty(mUrl)) {
            startPlayLogic();
        }
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        // The start button is labelled with text here, whereas the library shows play and pause
        // images on it.
        mStartButton.setText(state == CURRENT_STATE_PLAYING ? "暂停" : "播放");
        mLoadingProgressBar.setVisibility(state == CURRENT_STATE_PREPAREING ? VISIBLE : GONE);
        removeCallbacks(progressTask);
        if (state == CURRENT_STATE_PLAYING) {
            post(progressTask);
            startDismissControlViewTimer();
        } else {
            if (state == CURRENT_STATE_NORMAL) {
                mProgressBar.setProgress(0);
                mProgressBar.setSecondaryProgress(0);
                setProgressAndTime(0, 0);
            }
            setControlsVisible(true);
        }
    }

    /** Called about twice a second while playing. */
    protected void setProgressAndTime(long position, long duration) {
        if (duration > 0) {
            mProgressBar.setProgress((int) (position * mProgressBar.getMax() / duration));
        }
        mCurrentTimeTextView.setText(CommonUtil.stringForTime((int) position));
        mTotalTimeTextView.setText(CommonUtil.stringForTime((int) duration));
    }

    @Override
    public void onBufferingUpdate(int percent) {
        mProgressBar.setSecondaryProgress(percent * mProgressBar.getMax() / 100);
    }

    @Override
    public void onInfo(int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            mLoadingProgressBar.setVisibility(VISIBLE);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            mLoadingProgressBar.setVisibility(GONE);
        }
    }

    protected void setControlsVisible(boolean visible) {
        mControlsVisible = visible;
        int controls = visible && !mLockCurScreen ? VISIBLE : GONE;
        mTopContainer.setVisibility(controls);
        mBottomContainer.setVisibility(controls);
        mStartButton.setVisibility(controls);
        mLockScreen.setVisibility(visible && mIfCurrentIsFullscreen && mNeedLockFull ? VISIBLE : GONE);
        if (visible) {
            startDismissControlViewTimer();
        } else {
            removeCallbacks(dismissControlTask);
        }
    }

    protected void startDismissControlViewTimer() {
        removeCallbacks(dismissControlTask);
        postDelayed(dismissControlTask, DISMISS_CONTROL_TIME);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downPosition = getGSYVideoManager().getCurrentPosition();
                seekTarget = -1;
                return true;
            case MotionEvent.ACTION_MOVE:
                long duration = getGSYVideoManager().getDuration();
                float dx = event.getX() - downX;
                boolean canSeek = mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE;
                // Only horizontal drags are handled, to seek; vertical movement is ignored, unlike
                // the library, which also changes brightness and volume on vertical drags.
                if (mIsTouchWiget && !mLockCurScreen && canSeek && duration > 0
                        && (seekTarget >= 0 || Math.abs(dx) > touchSlop)) {
                    long target = downPosition + (long) (dx / getWidth() * duration / mSeekRatio);
                    seekTarget = Math.max(0, Math.min(duration, target));
                    setControlsVisible(true);
                    mProgressBar.setProgress((int) (seekTarget * mProgressBar.getMax() / duration));
                    mCurrentTimeTextView.setText(CommonUtil.stringForTime((int) seekTarget));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (seekTarget >= 0) {
                    getGSYVideoManager().seekTo(seekTarget);
                    seekTarget = -1;
                } else {
                    // Each single tap toggles the controls; a double tap does not play or pause
                    // here, as it does in the library.
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                seekTarget = -1;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        super.performClick();
        setControlsVisible(!mControlsVisible);
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(progressTask);
        removeCallbacks(dismissControlTask);
        super.onDetachedFromWindow();
    }

    /** In full screen the lock button can show, and with hideKey the navigation keys are hidden. */
    public void setIfCurrentIsFullscreen(boolean ifCurrentIsFullscreen) {
        mIfCurrentIsFullscreen = ifCurrentIsFullscreen;
        if (ifCurrentIsFullscreen && mHideKey) {
            setSystemUiVisibility(SYSTEM_UI_FLAG_HIDE_NAVIGATION | SYSTEM_UI_FLAG_FULLSCREEN
                    | SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        setControlsVisible(mControlsVisible);
    }

    public boolean isRotateViewAuto() {
        return mRotateViewAuto;
    }

    /** OrientationUtils follows the sensor only while this is on. */
    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setSeekRatio(float seekRatio) {
        mSeekRatio = seekRatio > 0 ? seekRatio : 1;
    }

    public void setHideKey(boolean hideKey) {
        mHideKey = hideKey;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        mLockClickListener = lockClickListener;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }
}
