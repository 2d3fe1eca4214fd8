/*
 * Groups a comment bar's root view, action button and count label so callers can set the shown
 * count and change visibility of all three in one call; clearState and reset have empty bodies.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentinput;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public class CommentActionBar {

	final View rootView;

	final ImageButton actionButton;

	final TextView countText;

	public CommentActionBar(View rootView, ImageButton actionButton, TextView countText) {
		this.rootView = rootView;
		this.actionButton = actionButton;
		this.countText = countText;
	}

	public void setCommentCount(int count) {
		// A count of zero or less gives empty text, so the label never reads "0" or a negative
		// number; a count of 5 shows "5".
		if (count > 0)
			this.countText.setText(count + "");
		else
			this.countText.setText("");
	}

	public void clearState() {

	}

	public void reset() {

	}

	public ImageButton getActionButton() {
		return actionButton;
	}

	public void setVisibility(int vis) {
		rootView.setVisibility(vis);
		actionButton.setVisibility(vis);
		countText.setVisibility(vis);
	}
}
