/*
 * Passes the raw screen Y of every touch on a topic feed row to the hosting activity's
 * input-offset update, for the three activities that have one.
 */
package com.dormevio.zhiyue.android.expert;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicMainActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;

class CommentScrollTouchListener implements View.OnTouchListener {
	final TopicFeedHolder holder;

	CommentScrollTouchListener(TopicFeedHolder holder) {
		this.holder = holder;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int y = (int) event.getRawY();
		if (holder.context instanceof FixNavActivity) {
			((FixNavActivity) holder.context).updateInputOffset(y);
		} else if (holder.context instanceof TopicMainActivity) {
			((TopicMainActivity) holder.context).updateInputOffset(y);
		} else if (holder.context instanceof TopicListActivity) {
			((TopicListActivity) holder.context).updateInputOffset(y);
		}
		// Returning false leaves the touch unconsumed, so the view's own click and scroll handling
		// still runs.
		return false;
	}
}
