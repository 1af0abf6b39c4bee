/* Stand-in for GSYVideoPlayer's IjkPlayerManager (library not served): only what this app calls. */
package com.shuyu.gsyvideoplayer.player;

/** The ijk decoder is not rebuilt: this kernel plays through BasePlayerManager's MediaPlayer. */
public class IjkPlayerManager extends BasePlayerManager {
}
