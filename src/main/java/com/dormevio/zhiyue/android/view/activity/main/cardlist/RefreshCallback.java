/*
 * Receives the result of MainListFrame.refresh and applies it to the frame's list. Both handle and
 * onCancelled hide the host progress and end the pull-refresh state before anything else. On
 * success the link updates the list with scrolling, the last refresh time is updated and the
 * clip's badge is cleared. A null link or an exception is only logged to analytics, with a toast
 * added when the message is non-blank.
 */
package com.dormevio.zhiyue.android.view.activity.main.cardlist;

import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.analytics.Analytics;
import com.dormevio.zhiyue.android.view.action.CardLinkLoader;
import com.dormevio.zhiyue.android.view.badge.ClipActionHelper;

class RefreshCallback implements CardLinkLoader.Callback {
    final MainListFrame frame;

    RefreshCallback(MainListFrame mainListFrame_) {
        this.frame = mainListFrame_;
    }

    @Override
    public void handle(CardLink cardLink, int newCount, CachedProvider.LoadOptions options,
                  Exception exception) {
        this.frame.host.hideProgress();
        this.frame.listView.onRefreshComplete();
        if (exception == null) {
            // With no exception but a null link, the list keeps its current content and the
            // outcome is recorded as an unknown error.
            if (cardLink != null) {
                this.frame.listView.updateLinkAndScroll(cardLink,
                        this.frame.params.showType, true);
                this.frame.listView.updateLastRefreshTime(this.frame.params
                        .getLastUpdateTime());
                // The badge is cleared only on success, and only after the new data is in place.
                ClipActionHelper.clearClipBadge(this.frame.host.context,
                        this.frame.params.clipId);
                Analytics.trackFeedLoad(this.frame.host.getContext(), "refresh success");
                Analytics.trackQuery(this.frame.host.getContext(), "success",
                        options);
            } else {
                Analytics.trackFeedLoad(this.frame.host.getContext(), "refresh unkown error");
                Analytics.trackQuery(this.frame.host.getContext(),
                        "unkown error", options);
            }
        } else {
            Analytics.trackQuery(this.frame.host.getContext(), "exception",
                    options);
            // A blank message skips the toast, so the user is never shown an empty error.
            if (StringUtils.isNotBlank(exception.getMessage())) {
                ToastHelper.showErrorToast(this.frame.host.getContext(),
                        exception);
                Analytics.trackFeedLoad(this.frame.host.getContext(), "refresh failed "
                        + exception.getMessage());
            } else {
                Analytics.trackFeedLoad(this.frame.host.getContext(), "refresh failed, no exception msg");
            }
        }
    }

    @Override
    public void onCancelled() {
        this.frame.listView.onRefreshComplete();
        this.frame.host.hideProgress();
        Analytics.trackFeedLoad(this.frame.host.getContext(), "refresh cancelled");
    }

    @Override
    public void onLoading(CardLinkLoader.LoadingState data) {
        // onLoading only switches the list into its loading display; the progress stays as the
        // caller set it.
        this.frame.listView.setLoadingData();
    }
}
