/*
 * Receives the result of a load-more request started by MainListFrame.loadMore and updates that
 * frame's list and host. Both handle and onCancelled first reset the list footer and hide the host
 * progress. After that, handle either applies the loaded link or records an error, and each path
 * logs a feed-load analytics event. onLoading only marks the list as loading.
 */
package com.dormevio.zhiyue.android.view.activity.main.cardlist;

import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.analytics.Analytics;
import com.dormevio.zhiyue.android.view.action.CardLinkLoader;

class LoadMoreCallback implements CardLinkLoader.Callback {
    final MainListFrame frame;

    LoadMoreCallback(MainListFrame mainListFrame_) {
        this.frame = mainListFrame_;
    }

    @Override
    public void handle(CardLink cardLink, int newCount, CachedProvider.LoadOptions options,
                  Exception exception) {
        Logger2.debug("MainListFrameEvent", "loadMore:handle()");
        // Resetting before the branch clears the footer spinner and the progress on success and
        // failure alike.
        this.frame.listView.resetFooterFromAdapter();
        this.frame.host.hideProgress();
        if (exception == null) {
            Logger2.debug("MainListFrameEvent",
                    "loadMore:handle() no exception");
            // A null link with no exception counts as an unknown error: the list is left as it was
            // and no toast is shown.
            if (cardLink != null) {
                Logger2.debug("MainListFrameEvent",
                        "loadMore:handle() cardlink is not null, newCount = "
                                + newCount);
                // This call passes false, while the refresh callbacks pass true for the same call.
                this.frame.listView.updateLinkAndScroll(cardLink,
                        this.frame.params.showType, false);
                Analytics.trackFeedLoad(this.frame.host.getContext(), "load more success");
                Analytics.trackQuery(this.frame.host.getContext(), "success",
                        options);
            } else {
                Logger2.debug("MainListFrameEvent",
                        "loadMore:handle() cardlink is null");
                Analytics.trackFeedLoad(this.frame.host.getContext(), "load more unkwon error");
                Analytics.trackQuery(this.frame.host.getContext(),
                        "unkown error", options);
            }
        } else {
            Logger2.debug("MainListFrameEvent",
                    "loadMore:handle() has exception, e = "
                            + exception.getMessage());
            Analytics.trackQuery(this.frame.host.getContext(), "exception",
                    options);
            // A toast appears only when the exception has a non-blank message; otherwise the
            // failure is only recorded in analytics.
            if (StringUtils.isNotBlank(exception.getMessage())) {
                ToastHelper.showErrorToast(this.frame.host.getContext(),
                        exception);
                Analytics.trackFeedLoad(this.frame.host.getContext(), "load more failed "
                        + exception.getMessage());
            } else {
                Analytics.trackFeedLoad(this.frame.host.getContext(), "load more failed, no exception msg");
            }
        }
    }

    @Override
    public void onCancelled() {
        Logger2.debug("MainListFrameEvent", "list:loadMore:onCancelled()");
        // Cancellation clears the same UI state as a finished load, so the footer does not stay in
        // loading mode.
        this.frame.listView.resetFooterFromAdapter();
        this.frame.host.hideProgress();
        Analytics.trackFeedLoad(this.frame.host.getContext(), "load more cancelled");
    }

    @Override
    public void onLoading(CardLinkLoader.LoadingState data) {
        this.frame.listView.setLoadingData();
    }
}
