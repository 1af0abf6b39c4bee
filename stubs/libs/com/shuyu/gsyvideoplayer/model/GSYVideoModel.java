/* Stand-in for GSYVideoPlayer's GSYVideoModel (library not served): only what this app calls. */
package com.shuyu.gsyvideoplayer.model;

/** One entry of a play list. */
public class GSYVideoModel {
    private String url;
    private String title;

    public GSYVideoModel(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
