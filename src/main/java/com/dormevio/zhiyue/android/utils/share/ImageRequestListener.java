/*
 * Each outcome method carries the requested url, so one listener can follow several downloads at
 * once.
 */
package com.dormevio.zhiyue.android.utils.share;

/**
 * Told how the download of a picture for sharing ended: the file it was kept in, a cancel (no
 * address), or the error.
 */
public interface ImageRequestListener {

    void onImageLoaded(String url, String cachePath);

    void onImageCancelled(String url);

    void onImageErrored(String url, Throwable cause);
}
