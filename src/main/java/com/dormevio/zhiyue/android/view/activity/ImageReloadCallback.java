/*
 * Finishes a remote load started by ImagePicker2.loadImage: a null bitmap empties the picker's
 * draft, otherwise the bitmap is transformed and shown when the picker needs transforming, and in
 * every case the view is tagged with the draft afterwards.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapUtils;

class ImageReloadCallback extends
        com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader.LoadRequest.Callback {
    final ImagePicker2 owner;
    final ImageDraftImpl draft;

    ImageReloadCallback(
            ImagePicker2 owner,
            ImageDraftImpl imageDraft) {
        this.owner = owner;
        this.draft = imageDraft;
    }

    @Override
    public void onLoaded(
            com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader.LoadRequest loader,
            Bitmap bitmap) {
        if (bitmap == null) {
            // A failed load clears only the draft; the view itself is not blanked here.
            owner.imageDraft = null;
        } else {
            // As in ImageLoadCallback, setBitmap is called only when needTransform is set, and the
            // original is recycled only when transform returned a different bitmap.
            if (owner.needTransform) {
                Bitmap transformed = BitmapUtils
                        .transform(bitmap);
                if (transformed != null) {
                    if (transformed != bitmap) {
                        bitmap.recycle();
                        bitmap = transformed;
                    }
                } else {
                    ToastHelper.showToastIfNotNull(
                            owner.activity, "图片转换失败,使用未转换图片");
                }
                owner.setBitmap(bitmap);
            }
        }
        // The tag is set on every call, including after a null bitmap cleared the draft.
        owner.imageView.setTag(draft);
    }
}
