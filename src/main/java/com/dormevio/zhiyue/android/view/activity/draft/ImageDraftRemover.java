/*
 * Removes one image from a post draft's image list and removes the same position from the adapter
 * that shows those images. The image is matched by path.
 */
package com.dormevio.zhiyue.android.view.activity.draft;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.PostDraft;
import com.dormevio.zhiyue.android.view.activity.sub.DraftImageAdapter;

import java.util.Iterator;

public class ImageDraftRemover {
	private final ImageDraftImpl imageDraft;
	private final PostDraft postDraft;
	private final DraftImageAdapter adapter;

	public ImageDraftRemover(ImageDraftImpl imageDraft, PostDraft postDraft,
			DraftImageAdapter adapter) {
		this.imageDraft = imageDraft;
		this.postDraft = postDraft;
		this.adapter = adapter;
	}

	/**
	 * Walks the draft's images, counting positions, and stops at the first image whose path equals
	 * this image's path. It does nothing when the list is null or empty, or when no path matches.
	 */
	public void onClick() {
		if (postDraft.getImages() == null || postDraft.getImages().size() == 0)
			return;
		int index = 0;
		for (Iterator<ImageDraftImpl> iter = postDraft.getImages().iterator(); iter.hasNext();) {
			ImageDraftImpl item = iter.next();
			if (item.getPath().equals(imageDraft.getPath())) {
				// The draft list and the adapter are changed at the same index, so their positions
				// must stay in step.
				iter.remove();
				adapter.removeAt(index);
				return;
			}
			index++;
		}
	}
}
