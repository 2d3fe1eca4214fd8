/*
 * Closes the detail screen's comment input when a finger first touches the watched view.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.MotionEvent;
import android.view.View;

class ArticleTouchListener implements View.OnTouchListener{
	final TabloidArticleDetailActivity activity;
	ArticleTouchListener(TabloidArticleDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case  MotionEvent.ACTION_DOWN:
				activity.commentInputBar.hideInput();
				break;
			case MotionEvent.ACTION_UP:
				break;
		}
		// Returning false leaves the event unconsumed, so the view still scrolls and handles
		// clicks as usual.
		return false;
	}
}
