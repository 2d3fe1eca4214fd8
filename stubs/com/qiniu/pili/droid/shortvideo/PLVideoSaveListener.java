// Replacement of the short video SDK (com.qiniu.pili.droid.shortvideo): told how a video save or
// trim ends.
package com.qiniu.pili.droid.shortvideo;

public interface PLVideoSaveListener {
    void onSaveVideoSuccess(String dstFilePath);

    void onSaveVideoFailed(int errorCode);

    void onSaveVideoCanceled();

    void onProgressUpdate(float progress);
}
