/*
 * Receives the result of GridFrameEvent.reload. It ends the refreshing state and hides loading
 * first. On success it shows the new link through showLink when the show type is unchanged, or
 * through setData3 when it changed. Every outcome that is not a success falls through to the last
 * step, which replaces the grid's data with an empty CardLink for the page's clip id, so a failed
 * reload empties the grid rather than keeping old atoms.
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

class ReloadCallback implements LoadCallback {
    final GridFrameEvent frameEvent;
    /**
     * True when the reload keeps the current show type; it chooses between showLink and setData3.
     */
    final boolean sameShowType;

    ReloadCallback(GridFrameEvent frameEvent, boolean sameShowType) {
        this.frameEvent = frameEvent;
        this.sameShowType = sameShowType;
    }

    @Override
    public void onProgress(Progress progress) {
    }

    @Override
    public void onLoaded(CardLink cardLink, int loadCount, LoadOptions options, Exception e) {
        Logger2.debug("MainGridFrameEvent", "grid get new, " + frameEvent.pageMeta.pageName);
        Logger2.debug("MainGridFrameEvent", "sameShowType = " + sameShowType);
        frameEvent.gridList.onRefreshComplete();
        frameEvent.host.hideLoading();

        if (e == null) {
            Logger2.debug("MainGridFrameEvent", "grid get new, no exception");
            if (cardLink != null) {
                ClipActionHelper.onClipLoaded(frameEvent.host.context,
                        frameEvent.pageMeta.clipId);

                Logger2.debug("MainGridFrameEvent", "grid get new, cardLink size = " + cardLink.atomSize());
                // Example: reload(false, true) reaches showLink with true, while reload(false,
                // false) hands the link to setData3.
                if (sameShowType) {
                    frameEvent.gridList.showLink(cardLink,
                            frameEvent.pageMeta.showType, true);
                } else {
                    frameEvent.gridList.setData3(cardLink);
                }

                Analytics.trackFeedLoad(frameEvent.host.getContext(), "load success");
                Analytics.trackQuery(frameEvent.host.getContext(), "success", options);
                // Cleared on success so that load-more reaches the loader again.
                frameEvent.loadedAll = false;
                // Returning here keeps the success path away from the emptying step below.
                return;
            } else {
                Analytics.trackFeedLoad(frameEvent.host.getContext(), "load unkwon error");
                Analytics.trackQuery(frameEvent.host.getContext(), "unkown error", options);
                Logger2.debug("MainGridFrameEvent", "grid get new, cardLink null");
            }
        } else {
            Logger2.debug("MainGridFrameEvent", "grid get new, got exception");

            Analytics.trackQuery(frameEvent.host.getContext(), "exception", options);
            // The toast appears only for a non-blank message; either way the event text records
            // which case occurred.
            if (StringUtils.isNotBlank(e.getMessage())) {
                ToastHelper.showErrorToast(frameEvent.host.getContext(), e);
                Analytics.trackFeedLoad(frameEvent.host.getContext(), "load failed " + e.getMessage());
            } else {
                Analytics.trackFeedLoad(frameEvent.host.getContext(), "load failed, no exception msg");
            }
        }
        // Reached on a null link or an exception, both of which leave the grid empty.
        frameEvent.gridList.setData3(new CardLink(frameEvent.pageMeta.clipId));
    }

    @Override
    public void onCancelled() {
        // Cancellation leaves the grid's data as it was; only the refreshing and loading states
        // are ended.
        frameEvent.gridList.onRefreshComplete();
        frameEvent.host.hideLoading();
        Analytics.trackFeedLoad(frameEvent.host.getContext(), "load cancelled");
    }
}
