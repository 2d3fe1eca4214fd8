/*
 * Opens the whole image list in the viewer from the first image, index 0, whereas the indexed
 * variant starts at a chosen position.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.intent.ImgViewerIntents;

import java.util.List;

class ImageListClickListener implements View.OnClickListener {

	final List<String> images;
	final CommentListView.AudioAdapter adapter;

	ImageListClickListener(CommentListView.AudioAdapter adapter, List<String> images) {
		this.adapter = adapter;
		this.images = images;
	}

	@Override
	public void onClick(View v) {
		ImgViewerIntents.openImages(adapter.outer.activity, images, 0, null, null, null, false);
	}
}
