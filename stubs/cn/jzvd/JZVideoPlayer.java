// Stand-in for the video player library (cn.jzvd): no video decoder runs here. The player keeps
// its address, its state (normal / playing / paused) and the mute flag; kR() stops every player on
// screen and resumeAll() plays the paused ones again.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class JZVideoPlayer extends FrameLayout {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSE = 5;

    private static final List<WeakReference<JZVideoPlayer>> PLAYERS = new ArrayList<WeakReference<JZVideoPlayer>>();

    protected String url;
    protected int screen;
    protected int currentState = STATE_NORMAL;
    protected boolean silence;

    public JZVideoPlayer(Context context) {
        this(context, null);
    }

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        synchronized (PLAYERS) {
            PLAYERS.add(new WeakReference<JZVideoPlayer>(this));
        }
    }

    /** Stops every player (releaseAllVideos). */
    public static void kR() {
        for (JZVideoPlayer p : players()) {
            p.release();
        }
    }

    /** Plays again every player that stands paused. */
    public static void resumeAll() {
        for (JZVideoPlayer p : players()) {
            if (p.currentState == STATE_PAUSE) {
                p.play();
            }
        }
    }

    private static List<JZVideoPlayer> players() {
        List<JZVideoPlayer> all = new ArrayList<JZVideoPlayer>();
        synchronized (PLAYERS) {
            for (Iterator<WeakReference<JZVideoPlayer>> it = PLAYERS.iterator(); it.hasNext(); ) {
                JZVideoPlayer p = it.next().get();
                if (p == null) it.remove(); else all.add(p);
            }
        }
        return all;
    }

    /**
     * The trailing objects are ignored here; in the real player the first one is the title it
     * shows.
     */
    public void setUp(String url, int screen, Object... objects) {
        this.url = url;
        this.screen = screen;
        onStateChanged(STATE_NORMAL);
    }

    public String getUrl() {
        return url;
    }

    public int getCurrentState() {
        return currentState;
    }

    public void setSilence(boolean silence) {
        this.silence = silence;
    }

    public boolean isSilence() {
        return silence;
    }

    /**
     * This stub goes straight to playing without decoding anything; the real player first prepares
     * the url in its media player and only then reports playing.
     */
    public void play() {
        if (url != null) {
            onStateChanged(STATE_PLAYING);
        }
    }

    public void release() {
        if (currentState != STATE_NORMAL) {
            onStateChanged(STATE_NORMAL);
        }
    }

    protected void onStateChanged(int state) {
        currentState = state;
    }
}
