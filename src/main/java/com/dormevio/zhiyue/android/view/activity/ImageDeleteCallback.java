/*
 * Receives the choice made in the menu shown for a tapped grid image. Choice 0, delete, recycles
 * the tapped view's image, removes that entry from the adapter's list, redraws the grid and then
 * notifies the grid's remove listener if one is set. Other choices do nothing.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.utils.bitmap.ImageViewRecycler;

class ImageDeleteCallback implements ImageSelector2.ImageRemovedListener {
    final ImageItemClickListener itemListener;
    final View v;

    ImageDeleteCallback(ImageItemClickListener itemListener, View v) {
        this.itemListener = itemListener;
        this.v = v;
    }

    @Override
    public void onImageRemoved(int pos) {
        switch (pos) {
            case 0: // 删除
                ImageViewRecycler.recycle(v);
                // The index is the position captured when this tile's click listener was created
                // in getView.
                itemListener.adapter.imageList.remove(itemListener.position);
                itemListener.adapter.notifyDataSetChanged();
                if (itemListener.adapter.grid.removeListener != null) {
                    itemListener.adapter.grid.removeListener.onImageRemoved();
                }
                break;
            default:
                break;
        }
    }
}
