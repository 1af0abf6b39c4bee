/* Stand-in for GSYVideoPlayer's GSYVideoManager (library not served): only what this app calls. */
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.view.SurfaceHolder;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.player.BasePlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;

import java.io.File;
import java.util.Map;

/**
 * The one media player of the app: each prepare releases the previous player and makes a new one
 * of PlayerFactory's class. Calls made while no player exists do nothing.
 */
public class GSYVideoManager {
    private static GSYVideoManager videoManager;
    private BasePlayerManager playerManager;
    private SurfaceHolder display;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    public void prepare(Context context, String url, Map<String, String> headers, boolean looping,
                        float speed, GSYMediaPlayerListener listener) {
        releaseMediaPlayer();
        playerManager = PlayerFactory.getPlayManager();
        playerManager.setDisplay(display);
        playerManager.initVideoPlayer(context, url, headers, looping, speed, listener);
    }

    /** Kept for players made later; null detaches the picture. */
    public void setDisplay(SurfaceHolder holder) {
        display = holder;
        if (playerManager != null) {
            playerManager.setDisplay(holder);
        }
    }

    public void start() {
        if (playerManager != null) {
            playerManager.start();
        }
    }

    public void pause() {
        if (playerManager != null) {
            playerManager.pause();
        }
    }

    public void seekTo(long position) {
        if (playerManager != null) {
            playerManager.seekTo(position);
        }
    }

    public long getCurrentPosition() {
        return playerManager != null ? playerManager.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return playerManager != null ? playerManager.getDuration() : 0;
    }

    public void setSpeed(float speed) {
        if (playerManager != null) {
            playerManager.setSpeed(speed);
        }
    }

    public void releaseMediaPlayer() {
        if (playerManager != null) {
            playerManager.release();
            playerManager = null;
        }
    }

    /** Deletes the player's default cache folder. */
    public void clearAllDefaultCache(Context context) {
        deleteFiles(new File(context.getCacheDir(), "video-cache"));
    }

    private static void deleteFiles(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFiles(child);
            }
        }
        file.delete();
    }
}
