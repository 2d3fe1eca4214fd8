/*
 * Handles the results of MainListFrame.loadNew. Whatever the outcome, handle first ends the
 * pull-refresh state and hides the progress. On success it schedules a badge clear, applies the
 * link and returns. Both failure paths fall through to install an empty CardLink for the page's
 * clip id, so the list is reset to an empty link.
 */
package com.dormevio.zhiyue.android.view.activity.main.cardlist;

import android.os.Handler;

import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.analytics.Analytics;
import com.dormevio.zhiyue.android.view.action.CardLinkLoader;

/**
 * Receives results of loadNew. On success, sameShowType decides between updating the current data
 * and replacing it with setData.
 */
class RefreshLoadCallback implements CardLinkLoader.Callback {
    final boolean sameShowType;
    final MainListFrame frame;

    RefreshLoadCallback(MainListFrame frame,
                        boolean sameShowType) {
        this.frame = frame;
        this.sameShowType = sameShowType;
    }

    @Override
    public void handle(CardLink cardLink, int newCount,
                  CachedProvider.LoadOptions options, Exception exception) {
        Logger2.debug("MainListFrameEvent", "list get new, "
                + frame.params.listName);
        Logger2.debug("MainListFrameEvent", "sameShowType = "
                + this.sameShowType);
        // These calls come before the outcome is checked, so the refresh indicator and the
        // progress end on every path, including failures.
        frame.listView.onRefreshComplete();
        frame.host.hideProgress();
        if (exception == null) {
            Logger2.debug("MainListFrameEvent", "list get new, no exception");
            if (cardLink != null) {
                Logger2.debug("MainListFrameEvent",
                        "list get new, cardLink size = " + cardLink.atomSize());
                Logger2.debug("MainListFrameEvent", "sameShowType = "
                        + this.sameShowType);
                // The Handler binds to the looper of the calling thread, so ShowClipRunnable runs
                // there about 10 ms later, after the list data below has been applied in this same
                // call.
                new Handler().postDelayed(new ShowClipRunnable(this), 10L);
                // With the same show type the link is updated in place. Otherwise setData
                // rebuilds the data for the current show type.
                if (this.sameShowType) {
                    frame.listView.updateLinkAndScroll(cardLink,
                            frame.params.showType, true);
                    frame.listView.updateLastRefreshTime(frame.params.getLastUpdateTime());
                } else {
                    frame.listView.setData(cardLink,
                            frame.params.showType);
                    frame.listView.updateLastRefreshTime(frame.params.getLastUpdateTime());
                }
                Analytics.trackFeedLoad(frame.host.getContext(), "load success");
                Analytics.trackQuery(frame.host.getContext(), "success",
                        options);
                // This return keeps the success path from reaching the empty-link fallback at the
                // end.
                return;
            } else {
                Analytics.trackFeedLoad(frame.host.getContext(), "load unkwon error");
                Analytics.trackQuery(frame.host.getContext(),
                        "unkown error", options);
                Logger2.debug("MainListFrameEvent",
                        "list get new, cardLink null");
            }
        } else {
            Logger2.debug("MainListFrameEvent",
                    "list get new, got exception");
            Analytics.trackQuery(frame.host.getContext(), "exception",
                    options);
            // The toast shows only for a non-blank message; in both cases the list is then reset
            // to the empty link.
            if (StringUtils.isNotBlank(exception.getMessage())) {
                ToastHelper.showErrorToast(frame.host.getContext(),
                        exception);
                Analytics.trackFeedLoad(frame.host.getContext(), "load failed "
                        + exception.getMessage());
            } else {
                Analytics.trackFeedLoad(frame.host.getContext(), "load failed, no exception msg");
            }
        }
        // No data: show an empty card link
        frame.listView.setData(
                new CardLink(frame.params.clipId),
                frame.params.showType);
    }

    @Override
    public void onCancelled() {
        Logger2.debug("MainListFrameEvent", "list:load:onCancelled()");
        // Cancellation ends the refresh state and the progress but leaves the list data untouched,
        // unlike a failed load.
        this.frame.listView.onRefreshComplete();
        this.frame.host.hideProgress();
        Analytics.trackFeedLoad(this.frame.host.getContext(), "load cancelled");
    }

    @Override
    public void onLoading(CardLinkLoader.LoadingState data) {
        // Marks the list as loading while the request runs.
        this.frame.listView.setLoadingData();
    }
}
