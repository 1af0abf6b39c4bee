/* Stand-in for SmartRefreshLayout's OnRefreshListener (library not served): only what this app calls. */
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    /** Called when the layout enters RefreshState.Refreshing. */
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
