/*
 * Gives the grid screen the same three loads as the list loader. Each is a call to start with its
 * own more and remote flags, and start wraps a CardLinkLoads.LoadTask and relays its stages to
 * LoadCallback under this screen's method names. The callback may be null; the task still runs and
 * still merges the page into the column's list.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.view.activity.main.MenuLauncher;

/**
 * Loads the cards of a grid page: reload for the first page (from the server when removeCache,
 * else the cache first), refresh for the server's newest first page, loadMore for the next page.
 * The callback is told when a load starts and gets the column's accumulated cards on the main
 * thread.
 */
public class CardLoader {

    /**
     * Called on the main thread: onProgress first, then either onLoaded or onCancelled, never
     * both.
     */
    public interface LoadCallback {
        void onProgress(Progress progress);

        /**
         * loadCount is the size of the page just loaded. cardLink is null and e is set when the
         * load threw.
         */
        void onLoaded(CardLink cardLink, int loadCount, CachedProvider.LoadOptions options, Exception e);

        void onCancelled();
    }

    /**
     * The load that is starting.
     */
    public static class Progress {
        public final String clipId;
        public final String pageName;
        public final boolean more;

        Progress(String clipId, String pageName, boolean more) {
            this.clipId = clipId;
            this.pageName = pageName;
            this.more = more;
        }
    }

    final ZhiyueModel zhiyueModel;

    public CardLoader(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    public void reload(boolean removeCache, MenuLauncher.DataType loadType, int showType, String pageName,
            String clipId, String tag, LoadCallback callback, String userId) {
        // removeCache only picks the mode here: true loads REMOTE_FIRST and false loads
        // LOCAL_FIRST.
        start(loadType, pageName, clipId, showType, tag, userId, false, removeCache, callback);
    }

    public void refresh(MenuLauncher.DataType loadType, int showType, String pageName, String clipId,
            String tag, LoadCallback callback, String userId) {
        start(loadType, pageName, clipId, showType, tag, userId, false, true, callback);
    }

    public void loadMore(MenuLauncher.DataType loadType, int showType, String pageName, String clipId,
            String tag, LoadCallback callback, String userId) {
        // remote is passed as well, but the task ignores it once more is true.
        start(loadType, pageName, clipId, showType, tag, userId, true, true, callback);
    }

    void start(MenuLauncher.DataType loadType, final String pageName, final String clipId, int showType, String tag, String userId,
            final boolean more, boolean remote, final LoadCallback callback) {
        // loadType reaches the task as listType, so USER_FEED and MYLIKE_FEED load the user's
        // posts or likes instead of the column feed.
        new CardLinkLoads.LoadTask(zhiyueModel, clipId, showType, tag, userId, null, more, remote, loadType) {
            @Override
            protected void onStarted() {
                if (callback != null) {
                    callback.onProgress(new Progress(clipId, pageName, more));
                }
            }

            @Override
            protected void onOutcome(CardLinkLoads.Outcome outcome) {
                if (callback != null) {
                    callback.onLoaded(outcome.cardLink, outcome.count, outcome.options, outcome.error);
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
