/* Stand-in for SmartRefreshLayout's RefreshState (library not served): only what this app calls. */
package com.scwang.smartrefresh.layout.constant;

/** The state of a SmartRefreshLayout. */
public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    PullUpToLoad,
    ReleaseToLoad,
    Loading
}
