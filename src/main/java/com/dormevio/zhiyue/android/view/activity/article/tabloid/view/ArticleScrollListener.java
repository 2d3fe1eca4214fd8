/*
 * Tracks the detail screen's vertical scroll in the activity's shared top field and fades the
 * header in as the content moves up. Once top passes maxAlphaOffset, it swaps the header icons and
 * back-text colour to the dark set. Any drag or fling also closes the comment input.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.support.v7.widget.RecyclerView;

import com.dormevio.zhiyue.android.R;

class ArticleScrollListener extends RecyclerView.OnScrollListener{
	final TabloidArticleDetailActivity activity;
	ArticleScrollListener(TabloidArticleDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		// Only SETTLING and DRAGGING close the input; IDLE does nothing, so an input opened after
		// scrolling stops stays open.
		switch (newState) {
			case RecyclerView.SCROLL_STATE_IDLE:
				break;
			case RecyclerView.SCROLL_STATE_SETTLING:
				activity.commentInputBar.hideInput();
				break;
			case RecyclerView.SCROLL_STATE_DRAGGING:
				activity.commentInputBar.hideInput();
				break;
		}
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);

		// top is a running sum of every dy, so it equals the total scroll only if the activity
		// starts it at the list's real offset.
		activity.top = activity.top + dy;

		int alpha;
		// Past maxAlphaOffset the header is fully opaque and the dark icons are used; at or below
		// it the white icons are used.
		if (activity.top > activity.maxAlphaOffset) {
			alpha = 255;
			activity.headerShareImage.setImageResource(R.drawable.ico_article_header_share);
			activity.headerFinishButton.setImageResource(R.drawable.ico_tabloid_article_back_black);
			activity.headerBackText.setTextColor(activity.getResources().getColor(R.color.iOS7_a__district));
		} else {
			// Alpha ranges from 5% up to 100% as top moves from 0 to headerHeight. For example,
			// with top = 100 and headerHeight = 200, the result is (int)(255 × 0.525) = 133. A
			// headerHeight of 0 makes this a divide by zero.
			alpha = (int) (255 * (1.0f * activity.top / activity.maxAlphaOffset * 0.95 + 0.05));
			activity.headerShareImage.setImageResource(R.drawable.ico_tabloid_article_share_white);
			activity.headerFinishButton.setImageResource(R.drawable.ico_tabloid_article_back_white);
			activity.headerBackText.setTextColor(activity.getResources().getColor(R.color.iOS7_i__district));
		}
		// Both header layers get the same alpha so they fade in step.
		activity.headerBackground.setAlpha(alpha);
		activity.headerLineBackground.setAlpha(alpha);
	}
}
