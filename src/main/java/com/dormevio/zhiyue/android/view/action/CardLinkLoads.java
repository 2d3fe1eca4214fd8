/*
 * Runs one paged load of a column off the main thread and merges it into the manager's accumulated
 * list on the main thread. LoadTask chooses the manager from listType, turns the tag into a
 * filter, picks a load mode from more and remote, and records the page and the manager.
 * onPostExecute then merges them and hands an Outcome to the subclass. Subclasses see onStarted
 * first, then exactly one of onOutcome or onLoadCancelled.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.AbstractClipItemManager;
import com.dormevio.zhiyue.android.model.manager.ClipItemManagerHandle;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;
import com.dormevio.zhiyue.android.view.activity.main.MenuLauncher;

/**
 * The loading that the feed loaders (CardLinkLoader, CardService, CardLoader and the mutual page's
 * CardLinkLoader) share: a column's first page (from the cache first, or from the server when
 * forced) or its next page, through the model's manager of that column (or of the user's posts or
 * likes that the page shows). The manager keeps the
 * accumulated list; the loaders hand that list, the number of cards the load brought, the load
 * options and the error to their callbacks on the main thread.
 */
public final class CardLinkLoads {

    private CardLinkLoads() {
    }

    /**
     * What one load gives: the column's accumulated list, how many cards this load brought, how it
     * was loaded, and the error (then the list is null).
     */
    public static class Outcome {
        public CardLink cardLink;
        public int count;
        /**
         * Created along with the outcome, so the mode is set on it before the manager receives it,
         * and this same object reaches the callback.
         */
        public CachedProvider.LoadOptions options = new CachedProvider.LoadOptions();
        public Exception error;
    }

    /**
     * One load of a column: what it loads and where the outcome goes.
     */
    public abstract static class LoadTask extends BaseAsyncTask<Void, Void, Outcome> {

        final ZhiyueModel zhiyueModel;
        final String clipId;
        final int showType;
        final String tag;
        final String userId;
        final String space;
        final boolean more;
        final boolean remote;
        /**
         * Both fields are set only at the end of a successful doInBackground and are read in
         * onPostExecute. A load that throws leaves handle null, so nothing is merged.
         */
        private CardLink loaded;
        private ClipItemManagerHandle handle;

        final MenuLauncher.DataType listType;

        /**
         * Without a listType the task loads the column feed.
         */
        protected LoadTask(ZhiyueModel zhiyueModel, String clipId, int showType, String tag,
                String userId, String space, boolean more, boolean remote) {
            this(zhiyueModel, clipId, showType, tag, userId, space, more, remote, null);
        }

        /**
         * listType USER_FEED loads the user's posts, MYLIKE_FEED the user's likes; any other the
         * column's feed.
         */
        protected LoadTask(ZhiyueModel zhiyueModel, String clipId, int showType, String tag,
                String userId, String space, boolean more, boolean remote, MenuLauncher.DataType listType) {
            this.listType = listType;
            this.zhiyueModel = zhiyueModel;
            this.clipId = clipId;
            this.showType = showType;
            this.tag = tag;
            this.userId = userId;
            this.space = space;
            this.more = more;
            this.remote = remote;
        }

        protected abstract void onStarted();

        protected abstract void onOutcome(Outcome outcome);

        protected abstract void onLoadCancelled();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the start signal always comes
            // before the outcome.
            onStarted();
        }

        @Override
        protected Outcome doInBackground(Void... params) {
            Outcome outcome = new Outcome();
            try {
                // USER_FEED gives the user manager with the likes flag false, and MYLIKE_FEED
                // gives it with the flag true. clipId is passed in both cases, and to the column
                // manager otherwise.
                ClipItemManagerHandle manager = listType == MenuLauncher.DataType.USER_FEED
                        || listType == MenuLauncher.DataType.MYLIKE_FEED
                        ? zhiyueModel.getUserItemManager(clipId, listType == MenuLauncher.DataType.MYLIKE_FEED)
                        : zhiyueModel.getClipItemManager(clipId);
                AbstractClipItemManager.IClipItemFiler filter = tagFilter(tag);
                // The manager receives the connection kind as the string wifi or mobile.
                String network = zhiyueModel.getSystemManagers().isWifiConnected() ? "wifi" : "mobile";
                CardLink page;
                // more is checked first, so a next page is always REMOTE_ONLY whatever remote
                // says. For example, loadMore passes more=true and remote=true and gets
                // REMOTE_ONLY, while a first page with remote=false gets LOCAL_FIRST. The
                // next-page call is the only one that does not take userId.
                if (more) {
                    outcome.options.setMode(CachedProvider.LoadMode.REMOTE_ONLY);
                    page = manager.getMore(showType, outcome.options, network, space, filter);
                } else if (remote) {
                    outcome.options.setMode(CachedProvider.LoadMode.REMOTE_FIRST);
                    page = manager.getNewRemote(userId, showType, outcome.options, network, space, filter);
                } else {
                    outcome.options.setMode(CachedProvider.LoadMode.LOCAL_FIRST);
                    page = manager.getNew(userId, showType, outcome.options, network, space, filter);
                }
                // A null page counts as zero cards.
                outcome.count = page == null ? 0 : page.size();
                // The page joins the accumulated list (the one a shown list reads) on the main
                // thread, in onPostExecute, so the list changes only where its adapter is told.
                loaded = page;
                handle = manager;
            } catch (Exception e) {
                // Any exception ends here, including one from a null manager. handle then stays
                // null, so the outcome carries only the error and the mode.
                outcome.error = e;
            }
            return outcome;
        }

        @Override
        protected void onPostExecute(Outcome outcome) {
            super.onPostExecute(outcome);
            if (handle != null) {
                // The second argument is true for a first-page load and false for a next page. The
                // list the manager returns is what the callback receives.
                outcome.cardLink = handle.handleCardLink(loaded, !more);
            }
            onOutcome(outcome);
        }

        @Override
        protected void onCancelled() {
            // A cancelled AsyncTask skips onPostExecute, so nothing is merged and no outcome is
            // sent.
            onLoadCancelled();
        }
    }

    /**
     * The tag as the manager's filter of tag infos; null for no tag.
     */
    static AbstractClipItemManager.IClipItemFiler tagFilter(final String tag) {
        // A blank tag gives no filter at all.
        if (StringUtils.isBlank(tag)) {
            return null;
        }
        // The filter hands the tag over unchanged as its tag info filter string.
        return new AbstractClipItemManager.IClipItemFiler() {
            @Override
            public String getTagInfoFilters() {
                return tag;
            }
        };
    }
}
