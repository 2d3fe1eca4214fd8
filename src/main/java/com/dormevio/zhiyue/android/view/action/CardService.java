/*
 * Drives the flip-card screen's loads through start. start builds a CardLinkLoads.LoadTask without
 * a list type, so every load here reads the column's own feed and never a user's posts or likes.
 * Each public method maps to one pair of more and remote flags, and the task's stages come back as
 * LoadCallback calls on the main thread.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;

/**
 * Loads the cards of a flip-card page: loadNew for the first page (only the server's when onlyNew,
 * else the cache first), refresh for the server's newest first page, loadMore for the next page.
 * The callback is told when a load starts and gets the column's accumulated cards on the main
 * thread.
 */
public class CardService {

    public interface LoadCallback {
        void onLoadStarted(LoadStart loadStart);

        /**
         * fromSrv is the size of the page this load brought, whichever mode was used. It is zero
         * when the page was null or the load failed.
         */
        void onLoadFinished(CardLink cardLink, int fromSrv, CachedProvider.LoadOptions options,
                Exception exception);

        void onCancelled();
    }

    /**
     * The load that is starting.
     */
    public static class LoadStart {
        public final String clipId;
        public final String clipName;
        public final boolean more;

        LoadStart(String clipId, String clipName, boolean more) {
            this.clipId = clipId;
            this.clipName = clipName;
            this.more = more;
        }
    }

    final ZhiyueModel zhiyueModel;

    public CardService(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    public void loadNew(boolean onlyNew, boolean usePreloaded, int showType, String clipName,
            String clipId, String tag, LoadCallback callback, String userId) {
        // onlyNew=true gives a REMOTE_FIRST load, and onlyNew=false a LOCAL_FIRST one.
        start(clipName, clipId, showType, tag, userId, false, onlyNew, callback);
    }

    public void refresh(boolean usePreloaded, int showType, String clipName, String clipId, String tag,
            LoadCallback callback, String userId) {
        start(clipName, clipId, showType, tag, userId, false, true, callback);
    }

    public void loadMore(boolean usePreloaded, int showType, String clipName, String clipId, String tag,
            LoadCallback callback, String userId) {
        // A next page is REMOTE_ONLY regardless of the remote flag.
        start(clipName, clipId, showType, tag, userId, true, true, callback);
    }

    void start(final String clipName, final String clipId, int showType, String tag, String userId,
            final boolean more, boolean remote, final LoadCallback callback) {
        // The eight-argument constructor passes a null listType on, so the column manager is
        // always used.
        new CardLinkLoads.LoadTask(zhiyueModel, clipId, showType, tag, userId, null, more, remote) {
            @Override
            protected void onStarted() {
                if (callback != null) {
                    // clipName travels only into LoadStart for the callback; the task never
                    // receives it.
                    callback.onLoadStarted(new LoadStart(clipId, clipName, more));
                }
            }

            @Override
            protected void onOutcome(CardLinkLoads.Outcome outcome) {
                if (callback != null) {
                    callback.onLoadFinished(outcome.cardLink, outcome.count, outcome.options,
                            outcome.error);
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
