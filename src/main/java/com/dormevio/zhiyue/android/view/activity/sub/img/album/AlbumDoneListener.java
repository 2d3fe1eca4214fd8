/*
 * Click listener for the album's done button; it ends the activity with the paths ticked at the
 * moment of the tap.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.album;

import android.view.View;

/** The done button hands the ticked pictures back. */
class AlbumDoneListener implements View.OnClickListener {
    final AlbumActivity activity;

    AlbumDoneListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithSelection();
    }
}
