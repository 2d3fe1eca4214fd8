/*
 * Turns the share cache's article callbacks into share callbacks. Each default method wraps the
 * cached Article2 in a new ShareInfo. A published article goes to onShare, and a failed or deleted
 * one goes to onShareEnd.
 */
package com.dormevio.zhiyue.android.utils.share;

/**
 * The course of a share as a screen hears it from the share cache (ArticleCache): a share that
 * went out (published) is reported, one that failed or was dropped ends.
 */
public class ShareEvents {

    public interface Listener extends ArticleCache.ArticleListener {
        void onShareBegin(ShareInfo shareInfo);

        void onShare(ShareInfo shareInfo);

        void onShareEnd(ShareInfo shareInfo);

        @Override
        default void onPublished(Article2 a) {
            // A new ShareInfo is built for every callback, so two reports of one article give two
            // objects over the same Article2.
            onShare(new ShareInfo(a));
        }

        @Override
        default void onFailed(Article2 a) {
            onShareEnd(new ShareInfo(a));
        }

        @Override
        default void onDeleted(Article2 a) {
            onShareEnd(new ShareInfo(a));
        }
    }
}
