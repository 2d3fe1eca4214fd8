/*
 * Handles the result of a thumbnail load for one image draft in an ImageListBase. A null bitmap
 * drops the draft from the list and refreshes the buttons and the count. A loaded bitmap is shown
 * in the preview only when convertBitmap is set, converted first if possible. In every case the
 * preview item ends up tagged with the draft.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapUtils;
import com.dormevio.zhiyue.android.utils.bitmap.ImageViewRecycler;

class ConvertedBitmapCallback extends ImageViewRecycler.LoadRequest.LoadCallback {
    final ImageListBase imageList;
    final ImageDraftImpl draft;

    ConvertedBitmapCallback(ImageListBase imageListBase, ImageDraftImpl imageDraftImpl) {
        this.imageList = imageListBase;
        this.draft = imageDraftImpl;
    }

    @Override
    public void onResult(ImageViewRecycler.LoadRequest request, Bitmap bitmap) {
        // On a failed load the draft is taken out of images, so the list keeps no entry it could
        // not show.
        if (bitmap == null) {
            if (this.imageList.indexOfImage(this.draft) != -1) {
                this.imageList.images.remove(this.draft);
            }
            this.imageList.updateButtons();
            if (this.imageList.countListener != null) {
                this.imageList.countListener.onImageCountChanged(this.imageList.maxCount, this.imageList.images.size());
            }
        } else if (this.imageList.convertBitmap) {
            Bitmap converted = BitmapUtils.convert(bitmap);
            if (converted != null) {
                // The source is recycled only when convert produced a new bitmap. If convert
                // returned the same instance, recycling it would free the bitmap about to be
                // shown.
                if (converted != bitmap) {
                    bitmap.recycle();
                    bitmap = converted;
                }
            } else {
                ToastHelper.showToastIfNotNull(this.imageList.activity, "图片转换失败,使用未转换图片");
            }
            this.imageList.previewImageView.setImageBitmap(bitmap);
        }
        this.imageList.previewItemView.setTag(this.draft);
    }
}
