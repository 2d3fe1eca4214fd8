/*
 * Receives the bitmap loaded for a remote image set through ImagePicker2.setImage, tags the
 * picker's image view with that draft and, when the picker needs a transform, shows the
 * transformed result.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapUtils;

class ImageLoadCallback extends
        com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader.LoadRequest.Callback {
    final ImagePicker2 owner;
    final ImageDraftImpl draft;

    ImageLoadCallback(
            ImagePicker2 owner,
            ImageDraftImpl imageDraft) {
        this.owner = owner;
        this.draft = imageDraft;
    }

    @Override
    public void onLoaded(
            com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader.LoadRequest loader,
            Bitmap bm) {
        owner.imageView.setTag(draft);
        // When needTransform is false this callback only sets the tag and never calls setBitmap.
        if (owner.needTransform) {
            Bitmap transformed = BitmapUtils.transform(bm);
            if (transformed != null) {
                // The source bitmap is recycled only when transform returned a new object;
                // recycling it when transform returned bm itself would free the bitmap about to be
                // shown.
                if (transformed != bm) {
                    bm.recycle();
                }
            } else {
                ToastHelper.showToastIfNotNull(owner.activity,
                        "图片转换失败,使用未转换图片");
                // On a failed transform the untransformed bitmap is shown instead, after a toast.
                transformed = bm;
            }
            owner.setBitmap(transformed);
        }
    }
}
