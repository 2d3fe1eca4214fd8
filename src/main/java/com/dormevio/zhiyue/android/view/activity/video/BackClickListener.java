package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

/**
 * Forwards a click to the comment list's close callback, if one is set.
 */
class BackClickListener implements View.OnClickListener {

	final CommentListView owner;

	BackClickListener(CommentListView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.panelListener != null) {
			owner.panelListener.onWriteCommentClicked();
		}
	}
}
