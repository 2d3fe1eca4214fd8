/*
 * Passes the comment bound to a row to the panel listener's onReplyComment when its reply control
 * is clicked. With no listener set, the click does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;

class CommentReplyClickListener implements View.OnClickListener {

	final ArticleComment comment;
	final CommentListView.CommentViewHolder holder;

	CommentReplyClickListener(CommentListView.CommentViewHolder holder, ArticleComment comment) {
		this.holder = holder;
		this.comment = comment;
	}

	@Override
	public void onClick(View v) {
		if (holder.outer.panelListener != null) {
			holder.outer.panelListener.onReplyComment(comment);
		}
	}
}
