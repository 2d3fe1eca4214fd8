/*
 * Forwards download progress percentages to the image viewer. Each value is posted as a
 * ProgressTextUpdater through runOnUiThread, because views are updated on the UI thread.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.view.widget.loading.ProgressListener;

class DownloadProgressListener implements ProgressListener {
    final ImgViewerActivity viewer;

    DownloadProgressListener(ImgViewerActivity imgViewerActivity) {
        this.viewer = imgViewerActivity;
    }

    @Override
    public void onProgress(int progress) {
        this.viewer.runOnUiThread(new ProgressTextUpdater(this, progress));
    }
}
