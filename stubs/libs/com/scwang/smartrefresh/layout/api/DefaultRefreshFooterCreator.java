/* Stand-in for SmartRefreshLayout's DefaultRefreshFooterCreator (library not served): only what this app calls. */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

import androidx.annotation.NonNull;

/** Creates the footer of each new SmartRefreshLayout; it may also change the layout's settings. */
public interface DefaultRefreshFooterCreator {

    @NonNull
    RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout);
}
