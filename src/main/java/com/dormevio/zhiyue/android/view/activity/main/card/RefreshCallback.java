/*
 * Handles the result of the refresh started by loadNewData. On success it marks the clip as
 * loaded, swaps the new list into the existing adapter and jumps to the first card. On a null list
 * or an exception it only reports the failure and leaves the current cards on screen.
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

class RefreshCallback implements CardService.LoadCallback {
	private static final String TAG = "MainCardFrameEvent";

	final CardFrameEvent owner;

	RefreshCallback(CardFrameEvent owner) {
		this.owner = owner;
	}

	@Override
	public void onLoadFinished(CardLink cardLink, int fromRemote,
			CachedProvider.LoadOptions options, Exception exception) {
		owner.viewController.hideLoading();
		owner.cardView.hideLoading();
		Logger2.debug(TAG, "load new remote finished");
		if (exception == null) {
			if (cardLink != null) {
				ClipActionHelper.onClipLoaded(owner.cardView.context, owner.params.clipId);
				// moveTop2First is true, so a non-empty list is shown from its first card.
				owner.viewController.updateCards(cardLink, true);
				Analytics.trackFeedLoad(owner.cardView.getContext(),
						"refresh success");
				Analytics.trackQuery(owner.cardView.getContext(), "success",
						options);
			} else {
				Analytics.trackFeedLoad(owner.cardView.getContext(),
						"refresh unkown error");
				Analytics.trackQuery(owner.cardView.getContext(), "unkown error",
						options);
			}
		} else {
			Analytics.trackQuery(owner.cardView.getContext(), "exception",
					options);
			// Shows a toast only when the exception message is non-blank; both branches still log
			// analytics.
			if (StringUtils.isNotBlank(exception.getMessage())) {
				ToastHelper.showErrorToast(owner.cardView.getContext(),
						exception);
				Analytics.trackFeedLoad(owner.cardView.getContext(),
						"refresh failed " + exception.getMessage());
			} else {
				Analytics.trackFeedLoad(owner.cardView.getContext(),
						"refresh failed, no exception msg");
			}
		}
	}

	@Override
	public void onCancelled() {
		owner.viewController.hideLoading();
		owner.cardView.hideLoading();
		Logger2.debug(TAG, "load new remote cancelled");
		Analytics.trackFeedLoad(owner.cardView.getContext(), "refresh cancelled");
	}

	@Override
	public void onLoadStarted(
			com.dormevio.zhiyue.android.view.action.CardService.LoadStart loadStart) {
		Logger2.debug(TAG, "before load new remote");
		// Only shows loading here; finish and cancel both hide it again.
		owner.viewController.showLoading();
	}
}
