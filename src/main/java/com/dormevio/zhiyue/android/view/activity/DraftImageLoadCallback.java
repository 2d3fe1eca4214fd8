/*
 * Completion callback for a remote draft image loaded into a grid thumbnail. On failure it removes
 * the draft and its view from the list; otherwise it may convert the bitmap before showing it. In
 * both cases the view's tag ends up as the draft, so the click handlers can find it later.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapUtils;
import com.dormevio.zhiyue.android.utils.bitmap.ImageViewRecycler;

class DraftImageLoadCallback extends ImageViewRecycler.LoadTask.Callback {
    final ImageListBase imageList;
    final ImageDraftImpl impl;
    final ImageView view;

    DraftImageLoadCallback(ImageListBase imageListBase, ImageDraftImpl imageDraftImpl, ImageView imageView) {
        this.imageList = imageListBase;
        this.impl = imageDraftImpl;
        this.view = imageView;
    }

    @Override
    public void onLoaded(ImageViewRecycler.LoadTask task, Bitmap bmp) {
        // A null bitmap means the load failed. The draft is dropped from the list with its view,
        // so the list and the container stay aligned, and the buttons and count are refreshed.
        if (bmp == null) {
            int i = imageList.indexOfImage(impl);
            if (i != -1) {
                imageList.images.remove(impl);
                imageList.container.removeView(view);
            }
            imageList.updateButtons();
            if (imageList.countListener != null) {
                imageList.countListener.onImageCountChanged(imageList.maxCount, imageList.images.size());
            }
        } else if (imageList.convertBitmap) {
            Bitmap tmp = BitmapUtils.convert(bmp);
            if (tmp != null) {
                if (tmp != bmp) {
                    bmp.recycle();
                    bmp = tmp;
                }
            } else {
                ToastHelper.showToastIfNotNull(imageList.activity, "图片转换失败,使用未转换图片");
            }
            view.setImageBitmap(bmp);
        }
        view.setTag(impl);
    }
}
