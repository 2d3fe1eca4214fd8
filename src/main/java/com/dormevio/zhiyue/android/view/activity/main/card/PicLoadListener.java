/*
 * Glide listener created for one card position. When that card's bitmap is ready, it notifies
 * whichever flip view is current.
 */
package com.dormevio.zhiyue.android.view.activity.main.card;

import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class PicLoadListener implements RequestListener<String, Bitmap> {
    final CardViewController.CardAdapter owner;
    final int position;

    PicLoadListener(CardViewController.CardAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public boolean onException(Exception e, String model, Target<Bitmap> target,
            boolean isFirstResource) {
        // Returning false leaves Glide to handle the failure on the target as usual.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, String model,
            Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // getController().flipView is read at callback time, so a load that finishes after
        // setData2 reaches the new flip view with the old position.
        owner.getController().flipView.cs(position);
        // Returning false lets Glide still set the bitmap on the target.
        return false;
    }
}
