/* Stand-in for SmartRefreshLayout's RefreshFooter (library not served): only what this app calls. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.ColorInt;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** The view shown below the content while pulling up and loading more. */
public interface RefreshFooter {

    View getView();

    /** The background colour, then the text colour. */
    void setPrimaryColors(@ColorInt int... colors);

    /** Called on every state change of the layout. */
    void onStateChanged(RefreshState oldState, RefreshState newState);

    /** Whether the footer shows that there is no more data. */
    void setNoMoreData(boolean noMoreData);
}
