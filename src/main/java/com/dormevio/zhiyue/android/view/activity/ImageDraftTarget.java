/*
 * Glide bitmap target for one thumbnail in ImageSelector2. A loaded bitmap goes straight into the
 * given ImageView. A failed load removes the draft from the selector's images, reports the new
 * count for the selector's slot and shows a toast.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.ToastHelper;

class ImageDraftTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    final ImageDraftImpl draft;
    final ImageView imageView;
    final ImageSelector2 selector;

    ImageDraftTarget(ImageSelector2 imageSelector2, ImageView imageView, ImageDraftImpl imageDraftImpl) {
        this.selector = imageSelector2;
        this.imageView = imageView;
        this.draft = imageDraftImpl;
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> animation) {
        this.imageView.setImageBitmap(resource);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
        // The draft is found by path through indexOfImage, so a failure removes the first entry
        // with that path. If the result is -1 the draft is already gone, and only the count report
        // and the toast follow.
        int index = this.selector.indexOfImage(this.draft);
        if (index != -1) {
            this.selector.images.remove(index);
        }
        if (this.selector.countListener != null) {
            this.selector.countListener.onCountChanged(this.selector.slotId, this.selector.images.size());
        }
        ToastHelper.showToastIfNotNull(this.selector.activity, "图片原始数据失效");
    }
}
