/* Stand-in for GSYVideoPlayer's PlayerFactory (library not served): only what this app calls. */
package com.shuyu.gsyvideoplayer.player;

/** Chooses the kernel class GSYVideoManager makes for each video (IjkPlayerManager by default). */
public class PlayerFactory {
    private static Class<? extends BasePlayerManager> playManager = IjkPlayerManager.class;

    public static void setPlayManager(Class<? extends BasePlayerManager> playManager) {
        PlayerFactory.playManager = playManager;
    }

    public static BasePlayerManager getPlayManager() {
        try {
            return playManager.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
