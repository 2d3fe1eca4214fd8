/*
 * Receives the result of a non-manual grid refresh. It ends the refreshing state and hides loading
 * before looking at the outcome. On success it notifies ClipActionHelper for the page's clip,
 * shows the fresh link and clears loadedAll so load-more works again. Failures keep the current
 * grid contents and are reported by toast and analytics.
 */
package com.dormevio.zhiyue.android.view.activity.main.grid;

import com.dormevio.zhiyue.android.api.provider.CachedProvider.LoadOptions;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.analytics.Analytics;
import com.dormevio.zhiyue.android.view.action.CardLoader.LoadCallback;
import com.dormevio.zhiyue.android.view.action.CardLoader.Progress;
import com.dormevio.zhiyue.android.view.badge.ClipActionHelper;

class RefreshCallback implements LoadCallback {
    final GridFrameEvent frameEvent;

    RefreshCallback(GridFrameEvent frameEvent) {
        this.frameEvent = frameEvent;
    }

    @Override
    public void onProgress(Progress progress) {
    }

    @Override
    public void onLoaded(CardLink cardLink, int loadCount, LoadOptions options, Exception e) {

        frameEvent.gridList.onRefreshComplete();
        frameEvent.host.hideLoading();
        Logger2.debug("MainGridFrameEvent", "grid refresh : refresh finish!");
        if (e == null) {
            if (cardLink != null) {
                // Runs before the grid is updated, using the host's context field and the page's
                // clip id.
                ClipActionHelper.onClipLoaded(frameEvent.host.context,
                        frameEvent.pageMeta.clipId);

                frameEvent.gridList.showLink(cardLink,
                        frameEvent.pageMeta.showType, true);

                Analytics.trackFeedLoad(frameEvent.host.getContext(), "refresh success");
                Analytics.trackQuery(frameEvent.host.getContext(), "success", options);
                // Reset only on success, so a failed refresh leaves an exhausted page still
                // blocked from loading more.
                frameEvent.loadedAll = false;
            } else {
                // A null link with no exception is recorded as an unknown error and leaves the
                // grid as it was.
                Analytics.trackFeedLoad(frameEvent.host.getContext(), "refresh unkown error");
                Analytics.trackQuery(frameEvent.host.getContext(), "unkown error", options);
            }

        } else {
            Analytics.trackQuery(frameEvent.host.getContext(), "exception", options);
            // A blank or missing message skips the toast; the analytics text records which case
            // occurred.
            if (StringUtils.isNotBlank(e.getMessage())) {
                ToastHelper.showErrorToast(frameEvent.host.getContext(), e);
                Analytics.trackFeedLoad(frameEvent.host.getContext(), "refresh failed " + e.getMessage());
            } else {
                Analytics.trackFeedLoad(frameEvent.host.getContext(), "refresh failed, no exception msg");
            }
        }
    }

    @Override
    public void onCancelled() {
        // Cancellation ends the refreshing and loading states without touching data or loadedAll.
        frameEvent.gridList.onRefreshComplete();
        frameEvent.host.hideLoading();
        Analytics.trackFeedLoad(frameEvent.host.getContext(), "refresh cancelled");
    }
}
