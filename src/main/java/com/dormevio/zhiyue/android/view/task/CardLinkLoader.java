/*
 * Both public loads end in start, which runs a CardLinkLoads.LoadTask for the column and maps its
 * three hooks onto the Callback: onStarted to onProgress, onOutcome to onResult, and
 * onLoadCancelled to onCancelled. A null callback is allowed and simply hears nothing. Each call
 * builds and executes a new task, so overlapping calls are not merged here.
 */
package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.view.action.CardLinkLoads;
import com.dormevio.zhiyue.android.view.activity.main.MainPageMeta;
import com.dormevio.zhiyue.android.view.activity.main.MenuLauncher;

/**
 * Loads the article pages of a mutual-help column: loadFirstPage asks the server for the newest
 * first page (the "new" list for a type-11 column), loadMore for the next page. The callback is
 * told when a load starts and gets the column's accumulated cards on the main thread.
 */
public class CardLinkLoader {

    public interface Callback {
        void onProgress(LoadProgress progress);

        void onResult(CardLink cardLink, int prevCount, CachedProvider.LoadOptions options,
                Exception exception);

        void onCancelled();
    }

    /**
     * The load that is starting.
     */
    public static class LoadProgress {
        public final String clipId;
        /**
         * True for a next-page load, so a caller can tell a first-page start from a more start for
         * the same clip.
         */
        public final boolean more;

        LoadProgress(String clipId, boolean more) {
            this.clipId = clipId;
            this.more = more;
        }
    }

    final ZhiyueModel zhiyueModel;

    public CardLinkLoader(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    public void loadFirstPage(boolean isType11, int showType, MenuLauncher.DataType feedType, String clipId,
            String tag, String sort, Callback callback, String userId, MainPageMeta page) {
        // The space argument is "new" for a type-11 column and null otherwise; more is false,
        // which marks a first-page load both in the task and in the progress.
        start(clipId, showType, tag, userId, isType11 ? "new" : null, false, callback);
    }

    public void loadMore(boolean isColumnTab, int showType, MenuLauncher.DataType dataType, String clipId,
            String tag, String sort, Callback callback, String userId, MainPageMeta page) {
        // Differs from the first-page call only in that more is true and space is always null.
        start(clipId, showType, tag, userId, null, true, callback);
    }

    void start(final String clipId, int showType, String tag, String userId, String space,
            final boolean more, final Callback callback) {
        new CardLinkLoads.LoadTask(zhiyueModel, clipId, showType, tag, userId, space, more, true) {
            @Override
            protected void onStarted() {
                if (callback != null) {
                    callback.onProgress(new LoadProgress(clipId, more));
                }
            }

            @Override
            protected void onOutcome(CardLinkLoads.Outcome outcome) {
                if (callback != null) {
                    // The outcome's count goes to onResult as prevCount, together with its card
                    // link, load options and error.
                    callback.onResult(outcome.cardLink, outcome.count, outcome.options, outcome.error);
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
