/* Stand-in for Banner 1.4's OnBannerListener (library not served): only what this app calls. */
package com.youth.banner.listener;

/** Told which image of the banner was tapped; position is the index in the list given to the banner. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
