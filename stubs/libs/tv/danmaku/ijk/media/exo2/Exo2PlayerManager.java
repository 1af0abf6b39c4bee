/* Stand-in for GSYVideoPlayer's Exo2PlayerManager (library not served): only what this app calls. */
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.player.BasePlayerManager;

/** ExoPlayer is not rebuilt: this kernel plays through BasePlayerManager's MediaPlayer. */
public class Exo2PlayerManager extends BasePlayerManager {
}
