/*
 * Sends the host's load and refresh requests to CardService and passes the results to
 * CardViewController through callback objects. The constructor builds the CardViewController with
 * this object as its parent listener, so page flips come back here as loadMore2 and loadNewData
 * calls. The loadingMore flag is shared with LoadMoreCallback: that callback sets it when a load
 * starts and clears it when the load finishes or is cancelled. refreshData goes through loadNew,
 * and its LoadNewCallback rebuilds the whole flip view. loadNewData goes through refresh, and its
 * RefreshCallback swaps the list in place and jumps to the first card.
 */
package com.dormevio.zhiyue.android.view.activity.main.card;

import android.view.ViewGroup;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.view.action.CardService;
import com.dormevio.zhiyue.android.view.activity.main.CardFrameHost;
import com.dormevio.zhiyue.android.view.activity.main.HostActivityContext;
import com.dormevio.zhiyue.android.view.activity.main.MainPageMeta;
import com.dormevio.zhiyue.android.view.activity.main.MainPageView;

import java.util.concurrent.atomic.AtomicBoolean;

public class CardFrameEvent extends CardFrameHost {
	private static final String TAG = "MainCardFrameEvent";

	final HostActivityContext cardView;
	final MainPageMeta params;
	private final CardService cardService;
	final CardViewController viewController;
	/**
	 * Written only by LoadMoreCallback (true in onLoadStarted, false on finish or cancel) and read
	 * in loadMore2.
	 */
	final AtomicBoolean loadingMore = new AtomicBoolean(false);

	public CardFrameEvent(CardService cardService, MainPageMeta params,
			HostActivityContext view, ViewGroup container,
			MainPageView refreshLayout) {
		this.cardService = cardService;
		this.params = params;
		this.cardView = view;
		this.viewController = new CardViewController(cardView, params, this,
				refreshLayout, container);
	}

	/**
	 * 刷新数据
	 * 
	 * @param cardMetaAtom
	 */
	@Override
	public void onAtomUpdated(CardMetaAtom cardMetaAtom) {
		cardView.refreshAtom(cardMetaAtom, params);
	}

	@Override
	public void refreshView() {
		viewController.notifyDataSetChanged();
	}

	@Override
	public void loadMore2() {
		// Skips the request while an earlier load-more is still running. This method never sets
		// the flag itself; the callback's onLoadStarted does.
		if (!loadingMore.get()) {
			Logger2.debug(TAG, "card loadMore()");
			cardService.loadMore(params.isUsingPreloadedMoreCards(), params.showType, params.clipName,
					params.clipId, params.getTag(), new LoadMoreCallback(this),
					params.getUserId());
		}
	}

	@Override
	public void refreshData(boolean cleanData, boolean onlyNew) {
		// The loading indicator is shown before the request, and LoadNewCallback hides it on
		// finish or cancel.
		cardView.showLoading();

		// LoadNewCallback replaces the whole flip view with the result. On failure it puts an
		// empty list in its place.
		cardService.loadNew(onlyNew, params.isUsingPreloadedMoreCards(),
				params.showType, params.clipName, params.clipId, params.getTag(),
				new LoadNewCallback(this), params.getUserId());
	}

	@Override
	public void loadNewData(boolean onlyNew) {
		cardView.showLoading();
		// RefreshCallback keeps the current flip view, swaps in the new list and selects the first
		// card.
		cardService.refresh(params.isUsingPreloadedMoreCards(),
				params.showType, params.clipName, params.clipId, params.getTag(),
				new RefreshCallback(this), params.getUserId());
	}

	@Override
	public void clearCards(boolean sameShowType) {
		// Hides the indicators first, so an empty view does not keep a spinner showing.
		viewController.hideLoading();
		viewController.clear(sameShowType);
	}
}
