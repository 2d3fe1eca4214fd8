/*
 * Copies the text that the comment input bar reports through its text-set event back into that
 * same bar with setText.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import com.dormevio.zhiyue.android.view.widget.CommentInputBar;

class TitleChangeListener implements CommentInputBar.OnTextSetListener {
	final TabloidArticleDetailActivity activity;
	TitleChangeListener(TabloidArticleDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void onTextSet(String text) {
		activity.commentInputBar.setText(text);
	}
}
