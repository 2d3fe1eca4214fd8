package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.view.activity.ImagePickerGrid;

/** The editor's image grid: the header progress runs while it works, then the notice updates. */
class ImageChangeListener implements ImagePickerGrid.ImageGridListener {
    final BaseTougaoActivity activity;

    ImageChangeListener(BaseTougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageStart() {
        android.view.View progress = activity.findViewById(com.dormevio.zhiyue.android.R.id.header_progress);
        if (progress != null) {
            progress.setVisibility(android.view.View.VISIBLE);
        }
    }

    @Override
    public void onImageEnd() {
        android.view.View progress = activity.findViewById(com.dormevio.zhiyue.android.R.id.header_progress);
        if (progress != null) {
            progress.setVisibility(android.view.View.GONE);
        }
        activity.onImagesChanged();
    }
}
