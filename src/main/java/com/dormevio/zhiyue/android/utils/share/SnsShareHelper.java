/*
 * Keeps a single listener in a static field. setListener replaces any earlier listener, so only
 * the last screen to call it is heard, and passing null clears it.
 */
package com.dormevio.zhiyue.android.utils.share;

/**
 * Tells the screen that opened a share how the share to a social network goes: it started, was
 * cancelled or failed. One listener at a time; a screen sets itself before sharing.
 */
public class SnsShareHelper {

    public interface ShareListener {
        void onShareStart(ShareTask shareTask);

        void onShareCancel(ShareTask shareTask);

        void onShareError(ShareTask shareTask);
    }

    /**
     * Being static, this reference outlives the screen that set it until another call replaces it.
     */
    private static ShareListener listener;

    public static void setListener(ShareListener shareListener) {
        listener = shareListener;
    }
}
