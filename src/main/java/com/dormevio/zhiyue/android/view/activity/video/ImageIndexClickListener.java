/*
 * Opens the image viewer on a comment's image list from the adapter's outer activity, starting at
 * the image at the stored index.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.intent.ImgViewerIntents;

import java.util.List;

class ImageIndexClickListener implements View.OnClickListener {

	final CommentListView.AudioAdapter adapter;
	final List<String> images;
	final int index;

	ImageIndexClickListener(CommentListView.AudioAdapter adapter, List<String> images, int index) {
		this.adapter = adapter;
		this.images = images;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		// The trailing three nulls and false are the same fixed arguments the other image
		// listeners here pass.
		ImgViewerIntents.openImages(adapter.outer.activity, images, index, null, null, null, false);
	}
}
