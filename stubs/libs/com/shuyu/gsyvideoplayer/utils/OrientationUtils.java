/* Stand-in for GSYVideoPlayer's OrientationUtils (library not served): only what this app calls. */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.provider.Settings;
import android.view.OrientationEventListener;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Turns the activity between portrait and landscape on resolveByClick, and while enabled follows
 * the sensor between the two landscape sides (only when the player's rotateViewAuto is on and,
 * with rotateWithSystem, the system's auto-rotate setting too). isLand: 0 portrait, 1 landscape,
 * 2 reverse landscape. The sensor is let go when the player leaves the window.
 */
public class OrientationUtils {
    private final Activity activity;
    private final StandardGSYVideoPlayer player;
    private final OrientationEventListener listener;
    private boolean enable = true;
    private boolean rotateWithSystem = true;
    private int isLand;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        this.activity = activity;
        this.player = player;
        isLand = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 1 : 0;
        listener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int angle) {
                followSensor(angle);
            }
        };
        listener.enable();
        player.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                listener.disable();
            }
        });
    }

    private void followSensor(int angle) {
        if (!enable || !player.isRotateViewAuto() || isLand == 0 || angle == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }
        if (rotateWithSystem && Settings.System.getInt(activity.getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0) != 1) {
            return;
        }
        if (angle > 240 && angle < 300 && isLand != 1) {
            isLand = 1;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (angle > 60 && angle < 120 && isLand != 2) {
            isLand = 2;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        }
    }

    /** Portrait turns to landscape, landscape back to portrait. */
    public void resolveByClick() {
        if (isLand == 0) {
            isLand = 1;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            isLand = 0;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public int getIsLand() {
        return isLand;
    }

    public void setIsLand(int isLand) {
        this.isLand = isLand;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isRotateWithSystem() {
        return rotateWithSystem;
    }

    public void setRotateWithSystem(boolean rotateWithSystem) {
        this.rotateWithSystem = rotateWithSystem;
    }
}
