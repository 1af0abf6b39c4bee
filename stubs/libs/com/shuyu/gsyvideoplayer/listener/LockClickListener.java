/* Stand-in for GSYVideoPlayer's LockClickListener (library not served): only what this app calls. */
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    /** lock is the new state: true once the screen has just been locked. */
    void onClick(View view, boolean lock);
}
