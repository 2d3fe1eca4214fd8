// Replacement of the short video SDK (com.qiniu.pili.droid.shortvideo): gets a captured frame
// (null when none could be taken).
package com.qiniu.pili.droid.shortvideo;

public interface PLCaptureFrameListener {
    void onFrameCaptured(PLVideoFrame frame);
}
