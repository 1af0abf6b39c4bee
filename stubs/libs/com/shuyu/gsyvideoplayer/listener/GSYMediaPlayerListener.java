/* Stand-in for GSYVideoPlayer's GSYMediaPlayerListener (library not served): only what this app calls. */
package com.shuyu.gsyvideoplayer.listener;

/** Media player events, delivered on the main thread. */
public interface GSYMediaPlayerListener {
    void onPrepared();

    void onAutoCompletion();

    void onError(int what, int extra);

    void onSeekComplete();

    void onBufferingUpdate(int percent);

    void onInfo(int what, int extra);

    void onVideoSizeChanged(int width, int height);
}
