/*
 * Handles the delete, review and cancel dialog that ImageSelector2.showImageMenu builds for one
 * thumbnail, at positions 0, 1 and 2 in that order. The draft is read from the view's
 * imageDraftInfo tag and matched to the selector's list by path. A delete updates the selector's
 * images and then notifies the removal listener and the count listener. A review opens either a
 * looped video preview or an image preview.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.DialogInterface;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.ImagePostShow;
import com.dormevio.zhiyue.android.view.activity.video.VideoPreviewActivity;
import com.dormevio.zhiyue.android.view.widget.ImageDialogs;

import java.util.ArrayList;
import java.util.List;

class ImageMenuClickListener implements DialogInterface.OnClickListener {
    final ImageSelector2.ImageRemovedListener imageRemovedListener;
    final ImageSelector2 selector;
    final View view;

    ImageMenuClickListener(ImageSelector2 imageSelector2, View view, ImageSelector2.ImageRemovedListener imageRemovedListener) {
        this.selector = imageSelector2;
        this.view = view;
        this.imageRemovedListener = imageRemovedListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                ImageDraftImpl draft = (ImageDraftImpl) this.view.getTag(R.id.imageDraftInfo);
                int index = this.selector.indexOfImage(draft);
                // A draft that is not found leaves the list unchanged and the dialog open.
                if (index != -1) {
                    this.selector.images.remove(index);
                    if (this.imageRemovedListener != null) {
                        this.imageRemovedListener.onImageRemoved(which);
                    }
                    if (this.selector.countListener != null) {
                        this.selector.countListener.onCountChanged(this.selector.slotId, this.selector.images.size());
                    }
                    dialog.dismiss();
                    return;
                }
                return;
            case 1:
                draft = (ImageDraftImpl) this.view.getTag(R.id.imageDraftInfo);
                int postion = this.selector.indexOfImage(draft);
                // The preview list is rebuilt from postShows, skipping entries without a draft, so
                // a null or empty postShows gives an empty preview list.
                List<ImageDraftImpl> imgList = new ArrayList<>();
                if (this.selector.postShows != null && this.selector.postShows.size() != 0) {
                    for (ImagePostShow imagePostShow : this.selector.postShows) {
                        if (imagePostShow.getImageDraft() != null) {
                            imgList.add(imagePostShow.getImageDraft());
                        }
                    }
                }
                // A missing tag skips both previews, but the dialog is still dismissed below.
                if (draft != null) {
                    // Videos play looped from their video path. Anything else opens the image
                    // preview at postion.
                    if (draft.getType() == ImageDraftImpl.TYPE.VIDEO) {
                        VideoPreviewActivity.startPreviewLooped(this.selector.activity, draft.getVideoPath(), true);
                    } else {
                        ImageDialogs.showImagePreview(this.selector.activity, this.selector.activity.getLayoutInflater(), imgList, postion, null);
                    }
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
