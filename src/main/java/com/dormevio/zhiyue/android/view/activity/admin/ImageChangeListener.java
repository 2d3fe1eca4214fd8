/*
 * Passes both the start and the end signal of the editor's image grid to onImagesChanged, so the
 * count notice and the edit callback are renewed after either one.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.view.activity.ImagePickerGrid;

/** The editor's image grid: whether it holds images or none, the notice shows their count. */
class ImageChangeListener implements ImagePickerGrid.ImageGridListener {
    final BaseTougaoActivity activity;

    ImageChangeListener(BaseTougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageStart() {
        activity.onImagesChanged();
    }

    @Override
    public void onImageEnd() {
        activity.onImagesChanged();
    }
}
