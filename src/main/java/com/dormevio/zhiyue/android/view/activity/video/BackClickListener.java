package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

/**
 * Forwards a click on the panel's write-comment bar to the panel listener's write-comment
 * callback, if one is set.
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
