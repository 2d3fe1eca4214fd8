/*
 * Single-method callback through which download code reports how far it has got.
 */
package com.dormevio.zhiyue.android.view.widget.loading;

/** Told how far a download has come, in percent (0 to 100). */
public interface ProgressListener {
    void onProgress(int progress);
}
