/*
 * Load callback for a local image: when loading finishes it puts the bitmap into the owning
 * adapter's bitmapCache under the draft's path, so a later bind of that path reuses it instead of
 * reading the file again.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.adapter;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.utils.bitmap.ImageViewRecycler;
import com.dormevio.zhiyue.android.view.activity.sub.img.b.holder.DeletableItemHolder;

class LocalImageLoadCallback extends ImageViewRecycler.LoadCallback.SimpleLoadCallback {
    final PhotoAdapter adapter;
    final DeletableItemHolder holder;

    LocalImageLoadCallback(PhotoAdapter adapter, DeletableItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onLoadComplete(ImageViewRecycler.LoadCallback callback, Bitmap loadedBitmap) {
        adapter.bitmapCache.put(holder.getDraft().getPath(), loadedBitmap);
    }
}
