/* Stand-in for SmartRefreshLayout's RefreshHeader (library not served): only what this app calls. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.ColorInt;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** The view shown above the content while pulling down and refreshing. */
public interface RefreshHeader {

    View getView();

    /** The background colour, then the text colour. */
    void setPrimaryColors(@ColorInt int... colors);

    /** Called on every state change of the layout. */
    void onStateChanged(RefreshState oldState, RefreshState newState);
}
