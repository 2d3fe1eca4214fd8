/*
 * Callback interface through which a photo grid reports a tap on one of its photos.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img;

import android.view.View;

/**
 * Told of a tap on a photo of a PhotoAdapter; the view's tag is the photo's holder.
 */
public interface PhotoActionListener {
    void onPhotoClick(View view);
}
