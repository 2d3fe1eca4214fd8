/*
 * Opens the viewer on the ImagesAdapter's imageList at this row's position. The list is read from
 * the adapter at click time, not captured when the listener is built.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.intent.ImgViewerIntents;

class ImagePreviewClickListener implements View.OnClickListener {

	final CommentListView.ImagesAdapter adapter;
	final int position;

	ImagePreviewClickListener(CommentListView.ImagesAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		ImgViewerIntents.openImages(adapter.outer.activity, adapter.imageList, position, null, null, null, false);
	}
}
