/*
 * Handles the three-entry action dialog for an item in an ImageListBase: which 0 deletes the item,
 * 1 previews it and 2 dismisses the dialog. The draft comes from the tapped view's plain tag. Its
 * list position is found by path through indexOfImage.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.DialogInterface;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.bitmap.ImageViewRecycler;
import com.dormevio.zhiyue.android.view.activity.video.VideoPreviewActivity;
import com.dormevio.zhiyue.android.view.widget.ImageDialogs;

class ImageItemMenuListener implements DialogInterface.OnClickListener {
    final ImageListBase imageList;
    final View view;

    ImageItemMenuListener(ImageListBase imageListBase, View view) {
        this.imageList = imageListBase;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // Deletion keeps images and the container's children in step by removing the same
                // index from both, so the two orders must match. The child view is recycled before
                // it is detached.
                ImageDraftImpl draft = (ImageDraftImpl) this.view.getTag();
                int index = this.imageList.indexOfImage(draft);
                if (index != -1) {
                    this.imageList.images.remove(index);
                    ImageViewRecycler.recycle(this.imageList.container.getChildAt(index));
                    this.imageList.container.removeViewAt(index);
                    this.imageList.updateButtons();
                    if (this.imageList.countListener != null) {
                        this.imageList.countListener.onImageCountChanged(this.imageList.maxCount, this.imageList.images.size());
                    }
                    dialog.dismiss();
                    return;
                }
                // If the draft is no longer in the list, nothing changes and the dialog stays
                // open.
                return;
            case 1:
                draft = (ImageDraftImpl) this.view.getTag();
                index = this.imageList.indexOfImage(draft);
                // An image opens the preview at the draft's index over the whole images list. Any
                // other type plays as a looped video preview.
                if (draft.getType() == ImageDraftImpl.TYPE.IMAGE) {
                    ImageDialogs.showImagePreview(this.imageList.activity, this.imageList.activity.getLayoutInflater(), this.imageList.images, index, null);
                } else {
                    VideoPreviewActivity.startPreviewLooped(this.imageList.activity, draft.getVideoPath(), true);
                }
                dialog.dismiss();
                return;
            case 2:
                dialog.dismiss();
                return;
            default:
                return;
        }
    }
}
