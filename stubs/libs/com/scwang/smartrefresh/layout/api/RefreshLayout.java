/* Stand-in for SmartRefreshLayout's RefreshLayout (library not served): only what this app calls. */
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.ColorRes;

/** The settings of a refresh layout that header and footer creators change. */
public interface RefreshLayout {

    /** Content movement per finger movement while pulling (0.5 by default). */
    void setDragRate(float rate);

    /** Height of the header in dp; pulling down beyond it and releasing starts a refresh. */
    void setHeaderHeight(float heightDp);

    /** Height of the footer in dp; pulling up beyond it and releasing starts a load-more. */
    void setFooterHeight(float heightDp);

    /** The header and footer background colour, then their text colour. */
    void setPrimaryColorsId(@ColorRes int... primaryColorIds);
}
