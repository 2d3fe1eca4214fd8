/*
 * Handles the result of a load-more request for CardFrameEvent. It keeps the loadingMore flag in
 * step, updates the cards when new items came from the server, and records the outcome in
 * analytics. The flag goes up in onLoadStarted and comes down in both onLoadFinished and
 * onCancelled, which reopens loadMore2.
 */
package com.dormevio.zhiyue.android.view.activity.main.card;

import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.analytics.Analytics;
import com.dormevio.zhiyue.android.view.action.CardService;

class LoadMoreCallback implements CardService.LoadCallback {
	private static final String TAG = "MainCardFrameEvent";

	final CardFrameEvent owner;

	LoadMoreCallback(CardFrameEvent owner) {
		this.owner = owner;
	}

	@Override
	public void onLoadFinished(CardLink cardLink, int fromSrv,
			CachedProvider.LoadOptions options, Exception exception) {
		// Cleared first so that every outcome, including an error, allows the next load-more.
		owner.loadingMore.set(false);
		owner.viewController.hideLoading();
		owner.cardView.hideLoading();

		if (exception == null) {
			Logger2.debug(TAG, "card get more, no exception");
			if (cardLink != null) {
				Logger2.debug(TAG,
						"card get more, hasMore = " + !cardLink.noMore());
				Logger2.debug(TAG,
						"card get more, cardLink size = "
								+ cardLink.atomSize());
				// Cards are updated only when fromSrv is above 0. Otherwise the screen keeps its
				// current list, but success is still tracked below.
				if (fromSrv > 0) {
					// update
					owner.viewController.updateCards(cardLink, false);
				}

				Analytics.trackFeedLoad(owner.cardView.getContext(),
						"load more success");
				Analytics.trackQuery(owner.cardView.getContext(), "success",
						options);
			} else {
				Logger2.debug(TAG, "card get more, cardLink null");
				Analytics.trackFeedLoad(owner.cardView.getContext(),
						"load more unkwon error");
				Analytics.trackQuery(owner.cardView.getContext(), "unkown error",
						options);
			}
		} else {
			Logger2.debug(TAG, "card get more, got exception");
			Analytics.trackQuery(owner.cardView.getContext(), "exception",
					options);
			// Shows an error toast only when the exception has a non-blank message. Both branches
			// still record the failure.
			if (StringUtils.isNotBlank(exception.getMessage())) {
				ToastHelper.showErrorToast(owner.cardView.getContext(),
						exception);
				Analytics.trackFeedLoad(owner.cardView.getContext(),
						"load more failed " + exception.getMessage());
			} else {
				Analytics.trackFeedLoad(owner.cardView.getContext(),
						"load more failed, no exception msg");
			}
		}
	}

	@Override
	public void onCancelled() {
		owner.loadingMore.set(false);
		owner.viewController.hideLoading();
		owner.cardView.hideLoading();
		Analytics.trackFeedLoad(owner.cardView.getContext(), "load more cancelled");
	}

	@Override
	public void onLoadStarted(
			com.dormevio.zhiyue.android.view.action.CardService.LoadStart loadStart) {
		// This is the point where loadMore2 starts skipping requests, since only this callback
		// sets the flag.
		owner.loadingMore.set(true);
		owner.cardView.showLoading();
		owner.viewController.showLoading();

	}
}
