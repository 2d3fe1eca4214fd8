/*
 * Recycles the images of each view the flip view drops from memory, through ImageViewRecycler.
 */
package com.dormevio.zhiyue.android.view.activity.main.card;

import android.view.View;

import com.aphidmobile.flip.FlipViewController;
import com.dormevio.zhiyue.android.utils.bitmap.ImageViewRecycler;

class FlipReleaseListener implements FlipViewController.b_2 {

    final CardViewController owner;

    FlipReleaseListener(CardViewController owner) {
        this.owner = owner;
    }

    @Override
    public void aD(final View theView) {
        /*
         * 从内存中移除的view要置空里面的ImageView
         */
        ImageViewRecycler.recycleImages(theView);
    }

}
