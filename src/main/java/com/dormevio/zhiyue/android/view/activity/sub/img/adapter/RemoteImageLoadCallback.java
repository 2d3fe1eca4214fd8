/*
 * Load callback for a remote thumbnail: on completion it caches the bitmap in the adapter's
 * bitmapCache under the draft's path, so the next bind of that path shows it instead of
 * downloading again.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.adapter;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.utils.bitmap.ImageViewRecycler;
import com.dormevio.zhiyue.android.view.activity.sub.img.b.holder.DeletableItemHolder;

class RemoteImageLoadCallback extends ImageViewRecycler.LoadCallback.SimpleLoadCallback {
    final PhotoAdapter adapter;
    final DeletableItemHolder holder;

    RemoteImageLoadCallback(PhotoAdapter adapter, DeletableItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onLoadComplete(ImageViewRecycler.LoadCallback callback, Bitmap loadedBitmap) {
        adapter.bitmapCache.put(holder.getDraft().getPath(), loadedBitmap);
    }
}
