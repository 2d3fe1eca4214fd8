/*
 * Holds only the nested Listener, which ShareManager2.ShareCallback keeps as the callback to tell
 * when the panel can close.
 */
package com.dormevio.zhiyue.android.utils.share;

/**
 * The panel of share channels of an image share (ShareManager2).
 */
public class SharePanel {

    /** Hears that an action of the panel has finished, so the panel can close. */
    public interface Listener {
        void onComplete();
    }
}
