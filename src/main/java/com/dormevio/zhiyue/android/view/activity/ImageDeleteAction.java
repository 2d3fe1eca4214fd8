/*
 * Delete action for ImagePicker2's options dialog: when called, it releases the view's loaded
 * bitmap, drops the picker's current draft and clears the image view to transparent.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader;

class ImageDeleteAction implements ImagePicker2.ImageActionListener {
    final ImagePicker2 owner;
    final View view;

    ImageDeleteAction(ImagePicker2 owner, View imageView) {
        this.owner = owner;
        this.view = imageView;
    }

    @Override
    public void onOptionSelected(int whichButton) {
        BitmapLoader.releaseView(view);
        owner.clearImageDraft();
        owner.setBitmap(null);
    }
}
