/* Stand-in for GSYVideoPlayer's GSYVideoView (library not served): only what this app calls. */
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.lib.R;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Player core: inflates getLayoutId() (which must hold a FrameLayout surface_container for the
 * picture), keeps the url and the play state, and drives GSYVideoManager. Subclasses react to
 * state changes in setStateAndUi.
 */
public abstract class GSYVideoView extends FrameLayout implements GSYMediaPlayerListener, SurfaceHolder.Callback {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    /**
     * Value 3 is not defined here; the library uses it for buffering while playing, a state this
     * stub never enters, so buffering leaves the state at playing.
     */
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl = "";
    protected String mTitle = "";
    protected boolean mCache;
    protected boolean mLooping;
    protected float mSpeed = 1f;
    protected Map<String, String> mMapHeadData = new HashMap<>();
    /**
     * The picture is drawn on a SurfaceView here, while the library renders on a TextureView
     * unless another render type is chosen.
     */
    private SurfaceView surfaceView;
    private int videoWidth;
    private int videoHeight;

    public GSYVideoView(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        FrameLayout container = findViewById(R.id.surface_container);
        container.addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, Gravity.CENTER));
        container.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> fitSurface());
    }

    public abstract int getLayoutId();

    /** Stops what plays now and keeps url for startPlayLogic. cacheWithPlay is kept only: there is no proxy cache. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        if (mCurrentState != CURRENT_STATE_NORMAL) {
            getGSYVideoManager().releaseMediaPlayer();
        }
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public void startPlayLogic() {
        setStateAndUi(CURRENT_STATE_PREPAREING);
        getGSYVideoManager().prepare(getContext(), mUrl, mMapHeadData, mLooping, mSpeed, this);
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            getGSYVideoManager().pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            getGSYVideoManager().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    public void release() {
        getGSYVideoManager().releaseMediaPlayer();
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /** soundTouch is kept only: MediaPlayer keeps the pitch at every speed. */
    public void setSpeedPlaying(float speed, boolean soundTouch) {
        mSpeed = speed;
        getGSYVideoManager().setSpeed(speed);
    }

    public float getSpeed() {
        return mSpeed;
    }

    public void setMapHeadData(Map<String, String> mapHeadData) {
        mMapHeadData = mapHeadData != null ? mapHeadData : new HashMap<>();
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
    }

    @Override
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        getGSYVideoManager().start();
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    @Override
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
    }

    @Override
    public void onError(int what, int extra) {
        getGSYVideoManager().releaseMediaPlayer();
        setStateAndUi(CURRENT_STATE_ERROR);
    }

    @Override
    public void onSeekComplete() {
    }

    @Override
    public void onBufferingUpdate(int percent) {
    }

    @Override
    public void onInfo(int what, int extra) {
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        fitSurface();
    }

    /** Letterboxes the picture inside surface_container, keeping the video's aspect ratio. */
    private void fitSurface() {
        View container = (View) surfaceView.getParent();
        int width = container.getWidth();
        int height = container.getHeight();
        if (videoWidth <= 0 || videoHeight <= 0 || width <= 0 || height <= 0) {
            return;
        }
        int fitWidth = width;
        int fitHeight = height;
        if ((long) videoWidth * height > (long) width * videoHeight) {
            fitHeight = (int) ((long) width * videoHeight / videoWidth);
        } else {
            fitWidth = (int) ((long) height * videoWidth / videoHeight);
        }
        LayoutParams params = (LayoutParams) surfaceView.getLayoutParams();
        if (params.width != fitWidth || params.height != fitHeight) {
            params.width = fitWidth;
            params.height = fitHeight;
            surfaceView.post(() -> surfaceView.setLayoutParams(params));
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        getGSYVideoManager().setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        getGSYVideoManager().setDisplay(null);
    }
}
