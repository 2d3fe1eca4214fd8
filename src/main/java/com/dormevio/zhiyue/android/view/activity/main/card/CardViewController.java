/*
 * Owns the page-flipping FlipViewController and a single CardAdapter, which turns a CardLink into
 * card views through CardViewFactory. setData2 throws away the flip view and builds a new one for
 * a newly loaded list. updateCards swaps the list inside the existing adapter. clear recycles the
 * image views held by the flip view's view lists. The listeners created here reach back into this
 * controller's package fields: flipView, adapter, parentListener, refreshLayout and cardView.
 * Images for cards past the first two are preloaded through the host's image fetcher, using the
 * same layout rule the adapter uses.
 */
package com.dormevio.zhiyue.android.view.activity.main.card;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.aphidmobile.flip.FlipViewController;
import com.bumptech.glide.request.RequestListener;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.remote.ApiUrls;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.FullScreenLayoutParams;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapSizes.Size;
import com.dormevio.zhiyue.android.utils.bitmap.ImageViewRecycler;
import com.dormevio.zhiyue.android.view.activity.main.CardFrameHost;
import com.dormevio.zhiyue.android.view.activity.main.HostActivityContext;
import com.dormevio.zhiyue.android.view.activity.main.MainPageMeta;
import com.dormevio.zhiyue.android.view.activity.main.MainPageView;
import com.dormevio.zhiyue.android.view.activity.main.card.CardItemRenderer.CardLayout;
import com.dormevio.zhiyue.android.view.activity.main.card.CardItemRenderer.ImageLayoutPolicy;
import com.dormevio.zhiyue.android.view.activity.main.card.CardLinkWrapper.AtomSlot;
import com.dormevio.zhiyue.android.view.widget.ClickDialog;

import java.util.LinkedList;

public class CardViewController {
	private static final String TAG = "MainCardViewController";

	final HostActivityContext cardView;
	final MainPageMeta params;
	/**
	 * One instance is attached to every flip view that initFlipView creates, so pages dropped by
	 * any of them get their images recycled.
	 */
	final FlipViewController.b_2 releaseListener =new FlipReleaseListener(this);
	final CardFrameHost parentListener;
	final CardViewFactory viewBuilder;
	/**
	 * Reused across every flip view. New data is handled by swapping its CardLink, not by making a
	 * new adapter.
	 */
	CardAdapter adapter;
	/**
	 * Replaced on each setData2. Listeners read owner.flipView at call time, so they reach the
	 * current instance.
	 */
	FlipViewController flipView;
	final MainPageView refreshLayout;
	/**
	 * Chooses the layout for each card. The view type and the preload URL both use it, so they
	 * agree on which image size a card needs.
	 */
	final CardItemRenderer.ImageLayoutPolicy builderConfig;
	final ViewGroup container;

	public CardViewController(HostActivityContext cardView,
			MainPageMeta params, CardFrameHost parentListener,
			MainPageView refreshLayout, ViewGroup container) {
		super();
		this.cardView = cardView;
		this.params = params;
		this.parentListener = parentListener;
		this.refreshLayout = refreshLayout;
		this.container = container;

		// The host context must be an Activity, or this cast throws ClassCastException.
		viewBuilder = new CardViewFactory((Activity) cardView.getContext());
		builderConfig = new ImageLayoutPolicy(
				(Activity) cardView.getContext(), ImageLayoutPolicy.PicStyle.STANDARD,
				viewBuilder.getPicWidth());
		// The adapter starts with no list until setData2 or updateCards supplies one.
		adapter = new CardAdapter(null);
		// The flip view is created here but only added to the container in setData2.
		initFlipView();
	}

	private void initFlipView() {
		flipView = new FlipViewController(cardView.context);
		// RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888, which halves the memory of
		// the flip animation bitmaps.
		flipView.setAnimationBitmapFormat(Bitmap.Config.RGB_565);
		flipView.setReleaseViewListener(releaseListener);
		flipView.setAdapter(adapter);
	}

	/**
	 * is called with newly loaded cards; rebuilds the flip view.
	 * 
	 * @param cardLink
	 */
	public void setData2(final CardLink cardLink) {
		Logger2.debug(TAG, "setData(final CardLink cardLink) " + cardLink);

		/*
		 * setFlipView要把原来的flipview从container中移除,且要把FlipViewController中的带有bitmap资源的ImageViews给remove,否则会一直占用内存,容易OOM
		 */
		container.removeAllViews();
		container.destroyDrawingCache();
		// The list is set on the shared adapter before initFlipView, so the new flip view sees the
		// new data when setAdapter attaches it.
		adapter.setCardLink(cardLink);
		adapter.notifyDataSetChanged();
		initFlipView();
		// The listener keeps this cardLink for its noMore check. A later updateCards does not
		// change which list it checks.
		flipView.setOnViewFlipListener(new FlipPageListener(this, cardLink));
		Logger2.debug(TAG,
				"in set begin removeAllViews() " + container.getChildCount());
		// The container is emptied above, so after this call it holds only the new flip view.
		container.addView(flipView, FullScreenLayoutParams.FULL_SCREEN);
		Logger2.debug(TAG,
				"in set after removeAllViews() " + container.getChildCount());
		// Runs after the adapter has the new list, so getCount and getItem reflect it.
		preloadImages();

	}

	public void clear(boolean sameShowType) {
		Logger2.debug(TAG, "clear(boolean sameShowType) " + sameShowType);
		// Pending fetches are cancelled first, then the images of the current flip view are
		// recycled.
		cardView.getImageFetcher().cancelAll();
		ImageViewRecycler.recycleImages(flipView);

		// The adapter is emptied next. Then each of the three view lists the flip view exposes is
		// walked, and the images in every view are recycled.
		adapter.setCardLink(null);
		adapter.notifyDataSetChanged();
		LinkedList<View> leakedViews = flipView.mb();
		Logger2.debug(TAG, "leakedViews.size() = " + leakedViews.size());
		for (final View tmpView : leakedViews) {
			ImageViewRecycler.recycleImages(tmpView);
		}
		LinkedList<View> bufferedViews = flipView.ma();
		Logger2.debug(TAG, "bufferedViews.size() = " + bufferedViews.size());
		for (final View tmpView : bufferedViews) {
			ImageViewRecycler.recycleImages(tmpView);
		}
		LinkedList<View> releasedViews = flipView.lZ();
		Logger2.debug(TAG, "releasedViews.size() = " + releasedViews.size());
		for (final View tmpView : releasedViews) {
			ImageViewRecycler.recycleImages(tmpView);
		}
		// With the same show type, the flip view stays in the container to be reused. Otherwise
		// the container is emptied as well.
		if (!sameShowType) {
			Logger2.debug(TAG, "viewParent.removeAllViews()");
			/*
			 * 清空container中所有的views
			 */
			container.destroyDrawingCache();
			container.removeAllViews();
		}

		/*
		 * 初步做一下清理
		 */
		ZhiyueApplication.gc();
	}

	/**
	 * is called on the refreshView()
	 */
	public void notifyDataSetChanged() {
		// Re-checks the adapter's current list; a null or empty one leads to clear(true).
		refreshAdapter(adapter.getCardLink());
	}

	public void showLoading() {
		cardView.showLoading();
	}

	public void hideLoading() {
		// Also stops the pull-to-refresh indicator, not just the host's loading view.
		refreshLayout.setRefreshing(false);
		cardView.hideLoading();
	}

	private void refreshAdapter(CardLink cardLink) {
		// A null list or one with zero atoms calls clear(true). That recycles images but keeps the
		// flip view in the container.
		if (cardLink == null || cardLink.atomSize() == 0) {
			clear(true);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 
	 * @param cardLink
	 * @param moveTop2First
	 *            gotoFirst
	 */
	public void updateCards(CardLink cardLink, boolean moveTop2First) {
		Logger2.debug(TAG,
				"notifyDataSetChanged(CardLink cardLink, boolean goTop)");
		// The list is set before refreshAdapter, so the emptiness check and the notify both see
		// the new list.
		adapter.setCardLink(cardLink);
		refreshAdapter(cardLink);
		// With moveTop2First true, cardLink must be non-null. With false, atomSize is never
		// evaluated because of the short-circuit.
		if (moveTop2First && cardLink.atomSize() > 0) {
			flipView.setSelection(0);
		}
	}
	
	private void preloadImages() {
		// the first two cards are skipped
		for (int i = 2; i < adapter.getCount(); ++i) {
			final CardMetaAtom cardMetaAtom = (CardMetaAtom) adapter.getItem(i);
			preloadImage(cardMetaAtom);
		}
	}

	protected void preloadImage(final CardMetaAtom cardMetaAtom) {
		// Works out the same layout the adapter would pick for this card. Only HALF_PIC and
		// FULL_PIC produce a URL, and every other layout leaves imgUrl null.
		final ImageInfo imageInfo = cardMetaAtom.getArticle().getImageInfo(
				cardMetaAtom.getArticle().getImageId());
		final CardLayout layout = builderConfig.resolveLayout(imageInfo,
				cardMetaAtom.getArticle().getContent().containsVideo());
		String imgUrl = null;
		switch (layout) {
		case HALF_PIC: {
			Size sizes = viewBuilder.getHalfPicSize(imageInfo);
			// The thumbnail is requested with sizes.width in both size arguments.
			imgUrl = ApiUrls.thumbnailUrl(imageInfo.getImageId(), sizes.width,
					sizes.width);
			break;
		}
		case FULL_PIC: {
			Size sizes = viewBuilder.getFullPicSize(imageInfo);
			imgUrl = ApiUrls.thumbnailUrl(imageInfo.getImageId(), sizes.width,
					sizes.width);
			break;
		}
		default:
			break;
		}
		// Skips preloading when no URL was built for this layout.
		if (StringUtils.isNotBlank(imgUrl)) {
			cardView.getImageFetcher().preload(imgUrl);
		}
	}

	/**
	 * Maps each flip position to an AtomSlot of the wrapped CardLink. The slot supplies both the
	 * atom and its headline flag.
	 */
	class CardAdapter extends BaseAdapter {

		final CardViewController owner = CardViewController.this;
		private CardLinkWrapper cardLinkHolder;

		CardAdapter(CardLink cardLink) {
			// The wrapper is created once; setCardLink swaps the list inside it.
			this.cardLinkHolder = new CardLinkWrapper(cardLink);
		}

		// gives listeners created by this adapter access to the controller
		CardViewController getController() {
			return CardViewController.this;
		}

		public void setCardLink(CardLink cardLink) {
			cardLinkHolder.setCardLink(cardLink);
		}

		public CardLink getCardLink() {
			return cardLinkHolder.getCardLink();
		}

		@Override
		public int getCount() {
			return cardLinkHolder.getTotalCount();
		}

		@Override
		public boolean isEmpty() {
			return getCount() == 0;
		}

		@Override
		public Object getItem(int position) {
			AtomSlot atomSlot = cardLinkHolder.getAtomSlot(position);
			return atomSlot.cardMetaAtom;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			// getItemViewType returns a CardLayout ordinal, so under the BaseAdapter contract
			// every layout reachable there must have an ordinal from 0 to 2.
			return 3;
		}

		@Override
		public int getItemViewType(int position) {
			AtomSlot atomSlot = cardLinkHolder.getAtomSlot(position);
			CardMetaAtom item = atomSlot.cardMetaAtom;
			ImageInfo imageInfo = item.getArticle().getImageInfo(
					item.getArticle().getImageId());
			return builderConfig.resolveLayout(imageInfo,
					item.getArticle().getContent().containsVideo()).ordinal();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			AtomSlot atomSlot = cardLinkHolder.getAtomSlot(position);
			final CardMetaAtom cardMetaAtom = atomSlot.cardMetaAtom;
			// Each getView call makes a new PicLoadListener bound to this position, so a finished
			// image load can reach back to that page.
			return createItemView(convertView, cardMetaAtom, atomSlot.headLine,
					builderConfig, new PicLoadListener(this, position));
		}

		protected View createItemView(View convertView,
				final CardMetaAtom cardMetaAtom, boolean headLine,
				final ImageLayoutPolicy theLayoutParams,
				final RequestListener<String, Bitmap> theRequestListener) {
			View v = viewBuilder.getView(convertView, cardMetaAtom, headLine,
					theLayoutParams, theRequestListener);
			// Not every card layout has feed_img. The video click listener is attached only where
			// the view exists, while every card gets the article click and long-click listeners.
			View imageView = v.findViewById(R.id.feed_img);

			if (imageView != null) {
				imageView.setOnClickListener(new CardVideoClickListener(this, cardMetaAtom));
			}
			v.setOnClickListener(new CardArticleClickListener(this, cardMetaAtom));
			v.setOnLongClickListener(new CardLongClickListener(this, cardMetaAtom));
			return v;
		}

	}

	/**
	 * Shows a confirm dialog titled with the card's title. Deletion starts only when
	 * DeleteConfirmListener is clicked.
	 */
	final void confirmDelete(final String title, final String atomId,
			final String clipId) {
		ClickDialog.show(cardView.getContext(), cardView.getLayoutInflater(),
				cardView.getContext().getString(R.string.ask_article_delete),
				title, new DeleteConfirmListener(this, atomId, clipId));
	}

}
