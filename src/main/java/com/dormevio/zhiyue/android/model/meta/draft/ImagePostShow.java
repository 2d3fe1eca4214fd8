/*
 * Pairs an image draft with the ImageView that shows it, so both can be updated together; it is
 * not Serializable, because it holds a view, so it cannot be saved with the drafts.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import android.widget.ImageView;

/**
 * An image being picked and the view that shows it.
 */
public class ImagePostShow {
	private ImageDraftImpl imageDraft;
	private ImageView imageView;

	public ImageDraftImpl getImageDraft() {
		return imageDraft;
	}

	public void setImageDraft(ImageDraftImpl imageDraft) {
		this.imageDraft = imageDraft;
	}

	public ImageView getImageView() {
		return imageView;
	}

	public void setImageView(ImageView imageView) {
		this.imageView = imageView;
	}
}
