/*
 * Runnable posted by DownloadProgressListener that writes one progress value into the viewer's
 * progress label, for example 42 as "42%".
 */
package com.dormevio.zhiyue.android.view.activity;

class ProgressTextUpdater implements Runnable {
    final DownloadProgressListener progressListener;
    final int progress;

    ProgressTextUpdater(DownloadProgressListener downloadProgressListener, int i) {
        this.progressListener = downloadProgressListener;
        this.progress = i;
    }

    @Override
    public void run() {
        this.progressListener.viewer.progressText.setText(this.progress + "%");
    }
}
