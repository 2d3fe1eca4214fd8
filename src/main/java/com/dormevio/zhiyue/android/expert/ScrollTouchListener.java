/*
 * Works like CommentScrollTouchListener but takes its context at construction; FeedArticleHolder
 * attaches it to the comment button, so each touch sends its raw screen Y to the hosting activity
 * before any click is handled.
 */
package com.dormevio.zhiyue.android.expert;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicMainActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;

class ScrollTouchListener implements View.OnTouchListener {
	final FeedArticleHolder feed;
	final Context context;

	ScrollTouchListener(FeedArticleHolder feed, Context context) {
		this.feed = feed;
		this.context = context;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int y = (int) event.getRawY();
		if (context instanceof FixNavActivity) {
			((FixNavActivity) context).updateInputOffset(y);
		} else if (context instanceof TopicMainActivity) {
			((TopicMainActivity) context).updateInputOffset(y);
		} else if (context instanceof TopicListActivity) {
			((TopicListActivity) context).updateInputOffset(y);
		}
		// Returning false leaves the event unconsumed, so the CommentEntryClickListener on the
		// same view still receives the click.
		return false;
	}
}
