/*
 * Lets a list screen start a load of a column's cards with one call. All three entry points go
 * through start, which runs a CardLinkLoads.LoadTask and forwards its stages to the Callback.
 * loadNew, refresh and loadMore differ only in the more and remote flags they pass. The callback
 * may be null; the task then still runs, and the column's list is still merged on the main thread.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.view.activity.main.MenuLauncher;

/**
 * Loads the cards of a list page (a column's feed, a user's posts, the user's likes): loadNew for
 * the first page (from the server when forced, else the cache first), refresh for the server's
 * newest first page, loadMore for the next page. The callback is told when a load starts and gets
 * the column's accumulated cards on the main thread.
 */
public class CardLinkLoader {

    /**
     * All three methods are called on the main thread: onLoading first, then exactly one of handle
     * or onCancelled.
     */
    public interface Callback {
        /**
         * On a failed load, cardLink is null and exception holds the cause. newCount is the size
         * of the page just loaded, not of the whole list.
         */
        void handle(CardLink cardLink, int newCount, CachedProvider.LoadOptions options,
                Exception exception);

        void onCancelled();

        void onLoading(LoadingState data);
    }

    /**
     * The load that is starting.
     */
    public static class LoadingState {
        public final String clipId;
        public final String listName;
        /**
         * Tells a next-page load apart from a first-page load.
         */
        public final boolean more;

        LoadingState(String clipId, String listName, boolean more) {
            this.clipId = clipId;
            this.listName = listName;
            this.more = more;
        }
    }

    final ZhiyueModel zhiyueModel;

    public CardLinkLoader(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    public void loadNew(boolean force, MenuLauncher.DataType listType, int showType, String listName,
            String clipId, String tag, Callback callback, String userId) {
        // force=false gives a LOCAL_FIRST load, and force=true a REMOTE_FIRST one.
        start(listType, listName, clipId, showType, tag, userId, false, force, callback);
    }

    public void refresh(MenuLauncher.DataType listType, int showType, String listName, String clipId,
            String tag, Callback callback, String userId) {
        start(listType, listName, clipId, showType, tag, userId, false, true, callback);
    }

    public void loadMore(MenuLauncher.DataType listType, int showType, String listName, String clipId,
            String tag, Callback callback, String userId) {
        // The task checks more before remote, so this is a REMOTE_ONLY next page.
        start(listType, listName, clipId, showType, tag, userId, true, true, callback);
    }

    void start(MenuLauncher.DataType listType, final String listName, final String clipId, int showType, String tag, String userId,
            final boolean more, boolean remote, final Callback callback) {
        // space is always null from this loader. listType chooses between the user's posts, the
        // user's likes and the column feed.
        new CardLinkLoads.LoadTask(zhiyueModel, clipId, showType, tag, userId, null, more, remote, listType) {
            @Override
            protected void onStarted() {
                if (callback != null) {
                    callback.onLoading(new LoadingState(clipId, listName, more));
                }
            }

            @Override
            protected void onOutcome(CardLinkLoads.Outcome outcome) {
                if (callback != null) {
                    callback.handle(outcome.cardLink, outcome.count, outcome.options, outcome.error);
                }
            }

            @Override
            protected void onLoadCancelled() {
                if (callback != null) {
                    callback.onCancelled();
                }
            }
        }.execute();
    }
}
