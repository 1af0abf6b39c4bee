/* Stand-in for DanmakuFlameMaster's BaseDanmaku (library not served): only what this app calls. */
package master.flame.danmaku.danmaku.model;

/** One danmaku: its text, look, kind and the video time (ms) it appears at. */
public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_FIX_BOTTOM = 4;
    public static final int TYPE_FIX_TOP = 5;
    public static final int TYPE_SCROLL_LR = 6;

    public CharSequence text;
    public int textColor;
    /** In the danmaku file's units, where 25 is the normal size. */
    public float textSize = 25;
    /** Kept only: no border is drawn around a danmaku. */
    public int padding;
    /** Kept only: no danmaku is ever dropped for crowding. */
    public int priority;
    private final int type;
    private long time;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
