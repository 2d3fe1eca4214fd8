/*
 * Receives the decoded bounds of a local file during addPreviewItem and builds the preview item
 * from them. It stores the item and its image view on the list and tags the item with the draft,
 * so the delete and preview handlers can find it.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapUtils;

class PreviewSizeCallback implements BitmapUtils.BoundsListener {
    final ImageListBase imageList;
    final ImageDraftImpl impl;

    PreviewSizeCallback(ImageListBase imageListBase, ImageDraftImpl imageDraftImpl) {
        this.imageList = imageListBase;
        this.impl = imageDraftImpl;
    }

    @Override
    public void onBoundsDecoded(BitmapFactory.Options out) {
        imageList.previewItemView = imageList.createPreviewView(out);
        imageList.previewImageView = ((ImageView) imageList.previewItemView.findViewById(R.id.select_img));
        imageList.previewItemView.setTag(impl);
    }
}
