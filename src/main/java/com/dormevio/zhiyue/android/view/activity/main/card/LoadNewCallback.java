/*
 * Handles the result of the full load started by refreshData. On success it marks the clip as
 * loaded and rebuilds the flip view with the new list through setData2. On a null list or an
 * exception it reports the failure, then rebuilds with an empty CardLink for the clip. Cancelling
 * only hides the indicators and leaves the current cards as they are.
 */
package com.dormevio.zhiyue.android.view.activity.main.card;

import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.analytics.Analytics;
import com.dormevio.zhiyue.android.view.action.CardService;
import com.dormevio.zhiyue.android.view.badge.ClipActionHelper;

class LoadNewCallback implements CardService.LoadCallback {
	private static final String TAG = "MainCardFrameEvent";

	final CardFrameEvent owner;

	LoadNewCallback(CardFrameEvent owner) {
		this.owner = owner;
	}

	@Override
	public void onLoadFinished(CardLink cardLink, int fromRemote,
			CachedProvider.LoadOptions options, Exception exception) {
		Logger2.debug(TAG, "card get new, " + owner.params.clipName);
		owner.viewController.hideLoading();
		owner.cardView.hideLoading();

		if (exception == null) {
			Logger2.debug(TAG, "card get new, no exception");
			if (cardLink != null) {
				Logger2.debug(TAG,
						"card get new, cardLink size = "
								+ cardLink.atomSize());
				// Marks the clip as loaded before the view is rebuilt.
				ClipActionHelper.onClipLoaded(owner.cardView.context, owner.params.clipId);
				owner.viewController.setData2(cardLink);
				Analytics.trackFeedLoad(owner.cardView.getContext(),
						"load success");
				Analytics.trackQuery(owner.cardView.getContext(), "success",
						options);
				// Returns early so the empty-list fallback at the end runs only on failure.
				return;
			} else {
				Logger2.debug(TAG, "card get new, cardLink null");

				Analytics.trackFeedLoad(owner.cardView.getContext(),
						"load unkwon error");
				Analytics.trackQuery(owner.cardView.getContext(), "unkown error",
						options);
			}
		} else {
			Logger2.debug(TAG, "card get new, got exception");
			Analytics.trackQuery(owner.cardView.getContext(), "exception",
					options);
			// Shows a toast only when the exception message is non-blank.
			if (StringUtils.isNotBlank(exception.getMessage())) {
				ToastHelper.showErrorToast(owner.cardView.getContext(),
						exception);
				Analytics.trackFeedLoad(owner.cardView.getContext(),
						"load failed " + exception.getMessage());
			} else {
				Analytics.trackFeedLoad(owner.cardView.getContext(),
						"load failed, no exception msg");
			}
		}

		// Any failure replaces the old cards with an empty list for the same clip, so the flip
		// view is still rebuilt.
		owner.viewController.setData2(new CardLink(owner.params.clipId));
	}

	@Override
	public void onCancelled() {
		owner.viewController.hideLoading();
		owner.cardView.hideLoading();
		Analytics.trackFeedLoad(owner.cardView.getContext(), "load cancelled");
	}

	@Override
	public void onLoadStarted(
			com.dormevio.zhiyue.android.view.action.CardService.LoadStart loadStart) {
		owner.viewController.showLoading();
	}
}
