/* Stand-in for GSYVideoPlayer's player managers (library not served): only what this app calls. */
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.view.SurfaceHolder;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

import java.io.IOException;
import java.util.Map;

/**
 * Plays one url through android.media.MediaPlayer. A seek asked for before the player is
 * prepared is done once it is.
 */
public class BasePlayerManager {
    private MediaPlayer mediaPlayer;
    private SurfaceHolder display;
    private boolean prepared;
    private boolean started;
    private long pendingSeek = -1;
    private float speed = 1f;

    public void initVideoPlayer(Context context, String url, Map<String, String> headers,
                                boolean looping, float speed, GSYMediaPlayerListener listener) {
        this.speed = speed;
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        if (display != null) {
            player.setDisplay(display);
        }
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setLooping(looping);
        player.setOnPreparedListener(mp -> {
            prepared = true;
            listener.onPrepared();
            if (pendingSeek >= 0) {
                seekTo(pendingSeek);
                pendingSeek = -1;
            }
        });
        player.setOnCompletionListener(mp -> listener.onAutoCompletion());
        player.setOnErrorListener((mp, what, extra) -> {
            listener.onError(what, extra);
            return true;
        });
        player.setOnSeekCompleteListener(mp -> listener.onSeekComplete());
        player.setOnBufferingUpdateListener((mp, percent) -> listener.onBufferingUpdate(percent));
        player.setOnInfoListener((mp, what, extra) -> {
            listener.onInfo(what, extra);
            return false;
        });
        player.setOnVideoSizeChangedListener((mp, width, height) -> listener.onVideoSizeChanged(width, height));
        try {
            player.setDataSource(context, Uri.parse(url), headers);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            listener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /** The surface the picture goes to; null detaches it. */
    public void setDisplay(SurfaceHolder holder) {
        display = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    public void start() {
        if (prepared) {
            mediaPlayer.start();
            started = true;
            applySpeed();
        }
    }

    public void pause() {
        if (started) {
            mediaPlayer.pause();
            started = false;
        }
    }

    public void seekTo(long position) {
        if (prepared) {
            mediaPlayer.seekTo((int) position);
        } else {
            pendingSeek = position;
        }
    }

    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    /** Applied at once while playing, else at the next start (a new speed would start playback). */
    public void setSpeed(float speed) {
        this.speed = speed;
        if (started) {
            applySpeed();
        }
    }

    private void applySpeed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        started = false;
    }
}
