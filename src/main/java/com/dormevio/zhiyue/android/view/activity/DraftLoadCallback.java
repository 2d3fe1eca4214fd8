/*
 * Completion callback for a thumbnail loaded from a URL given to addImagePath. It tags the view
 * with its draft and, when conversion is on, displays the converted bitmap in place of the loaded
 * one.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapUtils;
import com.dormevio.zhiyue.android.utils.bitmap.ImageViewRecycler;

class DraftLoadCallback extends ImageViewRecycler.LoadTask.Callback {
    final ImageListBase imageList;
    final ImageView view;
    final ImageDraftImpl impl;

    DraftLoadCallback(ImageListBase imageListBase, ImageView imageView, ImageDraftImpl imageDraftImpl) {
        this.imageList = imageListBase;
        this.view = imageView;
        this.impl = imageDraftImpl;
    }

    @Override
    public void onLoaded(ImageViewRecycler.LoadTask task, Bitmap bmp) {
        view.setTag(impl);
        // A converted bitmap that is a different object replaces bmp, and the original is
        // recycled. A null result keeps bmp and shows a toast.
        if (imageList.convertBitmap) {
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
    }
}
