// Replacement of the short video SDK (com.qiniu.pili.droid.shortvideo, shrunk name of the
// recorder's save listener): ia(path) saved, dq(code) failed, KX() cancelled, r(progress).
package com.qiniu.pili.droid.shortvideo;

public interface ad {
    void ia(String dstFilePath);

    void dq(int errorCode);

    void KX();

    void r(float progress);
}
