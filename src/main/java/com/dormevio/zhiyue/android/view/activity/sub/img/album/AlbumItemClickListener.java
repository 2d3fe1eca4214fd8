/*
 * Each grid cell gets a listener bound to its own path. A tap asks the activity to toggle that
 * path and copies the returned state onto the cell's checkbox, so a refused tick leaves the box
 * clear.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.album;

import android.view.View;
import android.widget.CheckBox;

import com.dormevio.zhiyue.android.R;

/** A tap on a picture's cell ticks it, unless the album is full. */
class AlbumItemClickListener implements View.OnClickListener {
    final AlbumActivity activity;
    final String path;

    AlbumItemClickListener(AlbumActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        ((CheckBox) v.findViewById(R.id.articles_album_check)).setChecked(activity.toggle(path));
    }
}
