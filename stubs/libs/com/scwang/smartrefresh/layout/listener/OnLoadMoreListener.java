/* Stand-in for SmartRefreshLayout's OnLoadMoreListener (library not served): only what this app calls. */
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {

    /** Called when the layout enters RefreshState.Loading. */
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
