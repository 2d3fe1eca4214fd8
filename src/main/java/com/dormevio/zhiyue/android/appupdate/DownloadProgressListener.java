/*
 * Receives download progress for an ApkDownloadTask, storing the total size and publishing the
 * percentage only when it has risen at least ten points since the last publish.
 */
package com.dormevio.zhiyue.android.appupdate;

import com.dormevio.zhiyue.android.utils.http.HttpUtils;

class DownloadProgressListener implements HttpUtils.ProgressCallback {
	final AppUpdater.ApkDownloadTask owner;

	DownloadProgressListener(AppUpdater.ApkDownloadTask owner) {
		this.owner = owner;
	}

	@Override
	public void onProgress(int totalSize, int downloadSize) {
		owner.totalSize = totalSize;
		int newProgress = (int) ((long) downloadSize * 100 / totalSize);
		if (newProgress >= owner.progress + 10) {
			owner.progress = newProgress;
			owner.publishProgress(owner.progress);
		}
	}
}
