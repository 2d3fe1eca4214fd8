/*
 * Click listener bound to one column at construction. A tap passes the column to the frame's
 * openColumn, which hands it to NavigationHost.onClipChosen with true.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

/**
 * Opens the column of a tab, menu row or bar button in its home frame.
 */
public class ColumnClickListener implements View.OnClickListener {
    final HomeFrameActivity frame;
    final ClipMeta clip;

    public ColumnClickListener(HomeFrameActivity frame, ClipMeta clip) {
        this.frame = frame;
        this.clip = clip;
    }

    @Override
    public void onClick(View v) {
        frame.openColumn(clip);
    }
}
