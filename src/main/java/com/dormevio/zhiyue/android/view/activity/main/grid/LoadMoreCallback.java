/*
 * Receives the result of a grid load-more request made by GridFrameEvent. Whatever the outcome, it
 * first hides the host's loading indicator and ends the load-more state. It then appends new
 * atoms, marks the page as exhausted, or reports the failure through a toast and analytics events.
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

class LoadMoreCallback implements LoadCallback {
    final GridFrameEvent frameEvent;

    LoadMoreCallback(GridFrameEvent frameEvent) {
        this.frameEvent = frameEvent;
    }

    @Override
    public void onProgress(Progress progress) {
    }

    @Override
    public void onLoaded(CardLink cardLink, int loadCount, LoadOptions options, Exception e) {
        Logger2.debug("MainGridFrameEvent", "grid load more finished!");
        frameEvent.host.hideLoading();
        frameEvent.gridList.finishLoadMore();
        if (e == null) {
            if (cardLink != null) {
                // A non-null link with zero loaded atoms means the end was reached. loadedAll then
                // blocks further requests until a refresh or reload succeeds.
                if (loadCount > 0) {
                    // The flag is passed as false here, where refresh and reload pass true.
                    frameEvent.gridList.showLink(cardLink,
                            frameEvent.pageMeta.showType, false);
                } else {
                    Logger2.debug("MainGridFrameEvent", "NO MORE TO LOAD");
                    frameEvent.loadedAll = true;
                    frameEvent.gridList.showNoMoreMessage();
                }

                // Counted as success even when nothing new was loaded.
                Analytics.trackFeedLoad(frameEvent.host.getContext(), "load more success");
                Analytics.trackQuery(frameEvent.host.getContext(), "success", options);
            } else {
                // A null link with no exception is tracked as an unknown error and changes nothing
                // on screen.
                Analytics.trackFeedLoad(frameEvent.host.getContext(), "load more unkwon error");
                Analytics.trackQuery(frameEvent.host.getContext(), "unkown error", options);
            }

        } else {
            Analytics.trackQuery(frameEvent.host.getContext(), "exception", options);
            // The toast appears only when the exception carries a non-blank message; otherwise the
            // failure is only tracked.
            if (StringUtils.isNotBlank(e.getMessage())) {
                ToastHelper.showErrorToast(frameEvent.host.getContext(), e);
                Analytics.trackFeedLoad(frameEvent.host.getContext(), "load more failed " + e.getMessage());
            } else {
                Analytics.trackFeedLoad(frameEvent.host.getContext(), "load more failed, no exception msg");
            }
        }
    }

    @Override
    public void onCancelled() {
        // Cancellation ends the same UI state as a finished load but leaves loadedAll unchanged.
        frameEvent.gridList.finishLoadMore();
        frameEvent.host.hideLoading();
        Analytics.trackFeedLoad(frameEvent.host.getContext(), "load more cancelled");
    }
}
