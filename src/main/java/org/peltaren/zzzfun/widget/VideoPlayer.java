/*
 * Extends the GSY standard player with an episode list, extra control buttons, a resume prompt and
 * a danmaku overlay whose clock follows the video. No episode plays a url by itself: setUp,
 * playNext and playSelectedVideo all end in playAt, which records mPlayPosition and asks
 * OnPlayNextListener to load that episode. setUpUrl, when called afterwards, takes its title from
 * the list entry at mPlayPosition. The danmaku clock is started or paused in setStateAndUi, set
 * back to the video time in setProgressAndTime and onSeekComplete, and given the playback speed in
 * setSpeedPlaying. Every listener is optional and is null-checked before use.
 */
package org.peltaren.zzzfun.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.model.GSYVideoModel;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.ui.widget.DanmakuView;
import org.peltaren.zzzfun.R;
import org.peltaren.zzzfun.util.LogUtils;

/**
 * 全屏播放器：GSY 的标准控件，加上剧集列表、下一集/选集/倍速/投屏/设置按钮、续播提示和弹幕层。
 * Every episode change (next, picked, or the start entry of setUp) goes through
 * OnPlayNextListener, which loads the real url; mUriList holds one entry per episode.
 */
public class VideoPlayer extends StandardGSYVideoPlayer {
    /** Danmaku clock drift (ms) from the video after which it is set back to the video time. */
    private static final long DANMAKU_MAX_DRIFT = 500;
    /**
     * How long in ms the resume prompt stays up: 8000 ms, so hideHistory runs 8 seconds after the
     * last setVideoHistory call.
     */
    private static final int HISTORY_SHOW_TIME = 8000;

    /**
     * One entry per episode, of which only getUrl and getTitle are read. setUp replaces this
     * reference with the caller's list, so later changes the caller makes to that list show here
     * too.
     */
    public List<GSYVideoModel> mUriList = new ArrayList<>();
    /**
     * Index last passed to playAt. It is not range-checked, so it can lie outside mUriList;
     * setUpUrl checks the range before reading a title with it.
     */
    private int mPlayPosition;
    /**
     * Read only in onAutoCompletion; on by default.
     */
    private boolean autoNextPlay = true;
    private DanmakuView danmakuView;
    private View btnNextPlay;
    private View viewChunk;
    private View btnTv;
    private View btnSetting;
    private View tvBarrage;
    private View llHistory;
    private TextView tvHistory;

    private OnJumpPlayButtonClickListener onJumpPlayButtonClickListener;
    private OnPlayErrorCallback onPlayErrorCallback;
    private OnPlayStatusChangeListener onPlayStatusChangeListener;
    private OnAutoCompletionCallback onAutoCompletionCallback;
    private OnPlayNextListener onPlayNextListener;
    private OnSpeedPopShowListener onSpeedPopShowListener;
    private OnChunkPopShowListener onChunkPopShowListener;

    /**
     * Kept as one instance so that removeCallbacks in setVideoHistory can cancel the hide still
     * pending from an earlier call.
     */
    private final Runnable hideHistory = () -> llHistory.setVisibility(GONE);

    public interface OnJumpPlayButtonClickListener {
        void onJumpPlay();
    }

    public interface OnPlayErrorCallback {
        void onPlayError();
    }

    /** Pause and resume from the play button. */
    public interface OnPlayStatusChangeListener {
        void onPause();

        void onResume();
    }

    public interface OnAutoCompletionCallback {
        void autoCompletion();
    }

    public interface OnPlayNextListener {
        /** id is the mUriList entry's url at pos. */
        boolean onPlayNext(String id, int pos);
    }

    public interface OnSpeedPopShowListener {
        void onSpeedShow(View view);
    }

    public interface OnChunkPopShowListener {
        void onChunkShow(View view);
    }

    public VideoPlayer(Context context) {
        super(context);
        initView();
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Called from both constructors. Each click handler reads its listener field at click time, so
     * a listener set after construction still receives the clicks.
     */
    private void initView() {
        danmakuView = findViewById(R.id.danmaku_view);
        btnNextPlay = findViewById(R.id.btn_next_play);
        viewChunk = findViewById(R.id.view_chunk);
        btnTv = findViewById(R.id.btn_tv);
        btnSetting = findViewById(R.id.btn_setting);
        tvBarrage = findViewById(R.id.tv_barrage);
        llHistory = findViewById(R.id.ll_history);
        tvHistory = findViewById(R.id.tv_history);
        findViewById(R.id.tv_speed).setOnClickListener(v -> {
            if (onSpeedPopShowListener != null) {
                onSpeedPopShowListener.onSpeedShow(v);
            }
        });
        viewChunk.setOnClickListener(v -> {
            if (onChunkPopShowListener != null) {
                onChunkPopShowListener.onChunkShow(v);
            }
        });
        findViewById(R.id.tv_jump).setOnClickListener(v -> {
            // Hides the prompt at once; a hideHistory still pending only sets GONE again later.
            llHistory.setVisibility(GONE);
            if (onJumpPlayButtonClickListener != null) {
                onJumpPlayButtonClickListener.onJumpPlay();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_video_player;
    }

    /** Starts the list at position; a position outside it is passed on with an empty id. */
    public boolean setUp(List<GSYVideoModel> list, boolean cacheWithPlay, int position) {
        // The list and the cache flag are stored before playAt runs, so mUriList already holds the
        // new episodes when the listener is asked.
        mUriList = list;
        mCache = cacheWithPlay;
        return playAt(position);
    }

    /** False when the current episode is the last. */
    public boolean playNext() {
        // Example with 5 episodes: at position 4, 4 + 1 >= 5, so this returns false and asks for
        // nothing; at position 3 it asks for index 4.
        if (mPlayPosition + 1 >= mUriList.size()) {
            return false;
        }
        return playAt(mPlayPosition + 1);
    }

    public void playSelectedVideo(int index) {
        // Unlike playNext, this does no bounds check, and the listener's answer is dropped. An
        // index outside the list reaches the listener with an empty id.
        playAt(index);
    }

    private boolean playAt(int position) {
        // Recorded before the listener is called, so a setUpUrl made from inside onPlayNext
        // already sees the new position when it picks the title.
        mPlayPosition = position;
        // A position outside the list gives an empty id instead of throwing. For example, position
        // 5 in a 5-entry list passes ("", 5).
        String id = position >= 0 && position < mUriList.size() ? mUriList.get(position).getUrl() : "";
        // False when no listener is set. Otherwise the listener's answer becomes the result of
        // setUp and playNext.
        return onPlayNextListener != null && onPlayNextListener.onPlayNext(id, position);
    }

    public boolean setUpUrl(String url, boolean cacheWithPlay, boolean looping, String title) {
        // Stores the looping flag in GSY's field, then sets up the url with the given title.
        mLooping = looping;
        return setUp(url, cacheWithPlay, title);
    }

    /** Keeps the title of the current list entry. */
    public boolean setUpUrl(String url, boolean cacheWithPlay, boolean looping) {
        // Falls back to the current mTitle when mPlayPosition is outside the list.
        String title = mPlayPosition >= 0 && mPlayPosition < mUriList.size()
                ? mUriList.get(mPlayPosition).getTitle() : mTitle;
        return setUpUrl(url, cacheWithPlay, looping, title);
    }

    /** Shows for a while where the last viewing stopped, with a button to jump there. */
    public void setVideoHistory(String time) {
        tvHistory.setText("上次观看到 " + time);
        llHistory.setVisibility(VISIBLE);
        // Cancelling first makes each call show the prompt for a full 8 s from now, instead of
        // letting it vanish at the deadline of an earlier call.
        removeCallbacks(hideHistory);
        postDelayed(hideHistory, HISTORY_SHOW_TIME);
    }

    /** Restarts the timer that hides the controls; with show they are shown first. */
    public void startDismissControlViewTimer(boolean show) {
        if (show) {
            setControlsVisible(true);
        }
        startDismissControlViewTimer();
    }

    public void setAutoNextPlay(boolean autoNextPlay) {
        this.autoNextPlay = autoNextPlay;
    }

    // 弹幕

    /** Reads the danmaku file off the main thread and adds its danmakus when done. */
    public void setIDataSource(InputStream stream) {
        // Each call starts its own thread. The items are posted back because the view must only be
        // touched on the main thread. Try-with-resources closes the stream even when parsing
        // fails. A failure is only logged, and the danmakus already shown stay as they were.
        new Thread(() -> {
            try (InputStream in = stream) {
                List<BaseDanmaku> items = DanmakuView.parse(in);
                post(() -> danmakuView.addDanmakus(items));
            } catch (IOException | org.xmlpull.v1.XmlPullParserException e) {
                LogUtils.INSTANCE.e("弹幕解析失败：" + e.getMessage());
            }
        }).start();
    }

    /** A scrolling danmaku in color at the current video time. */
    public BaseDanmaku createDanmaku(int color) {
        BaseDanmaku danmaku = new BaseDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        danmaku.textColor = color;
        // Stamps the danmaku with the player's current position, so it appears at the moment it
        // was created.
        danmaku.setTime(getGSYVideoManager().getCurrentPosition());
        return danmaku;
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        danmakuView.addDanmaku(danmaku);
    }

    public DanmakuView getBarrageView() {
        return danmakuView;
    }

    public void openBarrage(boolean open) {
        danmakuView.setVisibility(open ? VISIBLE : GONE);
    }

    public void setDanmuAlpha(float alpha) {
        danmakuView.setAlpha(alpha);
    }

    /** Scrolling danmakus, both directions. */
    public void setL2RDanmakuVisibility(boolean visible) {
        danmakuView.setTypeVisibility(BaseDanmaku.TYPE_SCROLL_RL, visible);
        danmakuView.setTypeVisibility(BaseDanmaku.TYPE_SCROLL_LR, visible);
    }

    public void setFTDanmakuVisibility(boolean visible) {
        danmakuView.setTypeVisibility(BaseDanmaku.TYPE_FIX_TOP, visible);
    }

    public void setFBDanmakuVisibility(boolean visible) {
        danmakuView.setTypeVisibility(BaseDanmaku.TYPE_FIX_BOTTOM, visible);
    }

    // The danmaku clock follows the video: it runs only while playing and is moved on seeks.

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        // Playing restarts the danmakus from the video position, so they don't resume from an old
        // time. Every other state pauses them.
        if (state == CURRENT_STATE_PLAYING) {
            danmakuView.start(getGSYVideoManager().getCurrentPosition());
        } else {
            danmakuView.pause();
        }
    }

    @Override
    protected void setProgressAndTime(long position, long duration) {
        super.setProgressAndTime(position, duration);
        // Progress ticks while the video is not playing are ignored, so they can never restart a
        // paused danmaku clock.
        if (mCurrentState != CURRENT_STATE_PLAYING) {
            return;
        }
        // Example: video at 12 000 ms and danmakus at 12 700 ms gives a drift of 700 > 500, so the
        // danmakus seek to 12 000. A drift of 300 ms is left alone, which avoids a seek on every
        // tick.
        if (!danmakuView.isRunning()) {
            danmakuView.start(position);
        } else if (Math.abs(danmakuView.getCurrentTime() - position) > DANMAKU_MAX_DRIFT) {
            danmakuView.seekTo(position);
        }
    }

    @Override
    public void onSeekComplete() {
        super.onSeekComplete();
        // A seek moves the danmaku time at once instead of waiting for the next drift check.
        danmakuView.seekTo(getGSYVideoManager().getCurrentPosition());
    }

    @Override
    public void setSpeedPlaying(float speed, boolean soundTouch) {
        super.setSpeedPlaying(speed, soundTouch);
        // Gives the danmaku view the same playback speed as the video.
        danmakuView.setSpeed(speed);
    }

    @Override
    protected void clickStartIcon() {
        // super toggles playback first, so mCurrentState here is the state after the tap: PAUSE
        // means the user paused, and PLAYING means the user resumed.
        super.clickStartIcon();
        if (onPlayStatusChangeListener != null) {
            if (mCurrentState == CURRENT_STATE_PAUSE) {
                onPlayStatusChangeListener.onPause();
            } else if (mCurrentState == CURRENT_STATE_PLAYING) {
                onPlayStatusChangeListener.onResume();
            }
        }
    }

    /** With auto-next on, the next episode follows, without this episode's danmakus. */
    @Override
    public void onAutoCompletion() {
        // The completion callback runs before auto-next, while mPlayPosition still points at the
        // finished episode. The danmakus are released before the next episode is requested. On the
        // last episode playNext returns false and nothing follows.
        super.onAutoCompletion();
        if (onAutoCompletionCallback != null) {
            onAutoCompletionCallback.autoCompletion();
        }
        if (autoNextPlay) {
            danmakuView.release();
            playNext();
        }
    }

    @Override
    public void onError(int what, int extra) {
        // The error is logged and reported to the callback after GSY has handled it.
        super.onError(what, extra);
        LogUtils.INSTANCE.e("播放出错：" + what + "," + extra);
        if (onPlayErrorCallback != null) {
            onPlayErrorCallback.onPlayError();
        }
    }

    @Override
    public void release() {
        // Releases the danmaku view together with the player.
        super.release();
        danmakuView.release();
    }

    public View getBtnNextPlay() {
        return btnNextPlay;
    }

    public View getViewChunk() {
        return viewChunk;
    }

    public View getBtnTv() {
        return btnTv;
    }

    public View getBtnSetting() {
        return btnSetting;
    }

    public View getTvBarrage() {
        return tvBarrage;
    }

    public void setOnJumpPlayButtonClickListener(OnJumpPlayButtonClickListener listener) {
        onJumpPlayButtonClickListener = listener;
    }

    public void setOnPlayErrorCallback(OnPlayErrorCallback callback) {
        onPlayErrorCallback = callback;
    }

    public void setOnPlayStatusChangeListener(OnPlayStatusChangeListener listener) {
        onPlayStatusChangeListener = listener;
    }

    public void setOnAutoCompletionCallback(OnAutoCompletionCallback callback) {
        onAutoCompletionCallback = callback;
    }

    public void setOnPlayNextListener(OnPlayNextListener listener) {
        onPlayNextListener = listener;
    }

    public void setOnSpeedPopShowListener(OnSpeedPopShowListener listener) {
        onSpeedPopShowListener = listener;
    }

    public void setOnChunkPopShowListener(OnChunkPopShowListener listener) {
        onChunkPopShowListener = listener;
    }
}
