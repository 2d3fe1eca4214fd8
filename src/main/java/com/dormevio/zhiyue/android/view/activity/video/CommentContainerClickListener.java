/*
 * Redirects a click to the view that helper returns for R.id.idc_container by calling performClick
 * on it, so both views share the same click handling.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import cn.bingoogolapple.a.a.p;

import com.dormevio.zhiyue.android.R;

class CommentContainerClickListener implements View.OnClickListener {

	final CommentListView.CommentViewHolder holder;
	final p helper;

	CommentContainerClickListener(CommentListView.CommentViewHolder holder, p helper) {
		this.holder = holder;
		this.helper = helper;
	}

	@Override
	public void onClick(View v) {
		helper.cj(R.id.idc_container).performClick();
	}
}
