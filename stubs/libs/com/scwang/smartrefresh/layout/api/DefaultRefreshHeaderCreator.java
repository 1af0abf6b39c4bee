/* Stand-in for SmartRefreshLayout's DefaultRefreshHeaderCreator (library not served): only what this app calls. */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

import androidx.annotation.NonNull;

/** Creates the header of each new SmartRefreshLayout; it may also change the layout's settings. */
public interface DefaultRefreshHeaderCreator {

    @NonNull
    RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout);
}
