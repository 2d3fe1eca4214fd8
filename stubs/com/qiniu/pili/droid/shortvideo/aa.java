// Replacement of the short video SDK (com.qiniu.pili.droid.shortvideo, shrunk name of the video
// encode setting): a(size level), iy(bitrate), dE(hardware encoding), ix(frame rate).
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

public class aa {

    public enum b_2 { VIDEO_ENCODING_SIZE_LEVEL_480P_1, VIDEO_ENCODING_SIZE_LEVEL_544P_1,
        VIDEO_ENCODING_SIZE_LEVEL_720P_1, VIDEO_ENCODING_SIZE_LEVEL_720P_2, VIDEO_ENCODING_SIZE_LEVEL_720P_3,
        VIDEO_ENCODING_SIZE_LEVEL_1088P_1 }

    private b_2 sizeLevel = b_2.VIDEO_ENCODING_SIZE_LEVEL_720P_1;
    private int bitrate = 1000 * 1024;
    private boolean hardwareEncoding = true;
    private int frameRate = 25;

    public aa(Context context) {
    }

    public aa a(b_2 level) {
        sizeLevel = level;
        return this;
    }

    public aa iy(int bitrate) {
        this.bitrate = bitrate;
        return this;
    }

    public aa dE(boolean hardware) {
        hardwareEncoding = hardware;
        return this;
    }

    public aa ix(int fps) {
        frameRate = fps;
        return this;
    }

    public b_2 getEncodingSizeLevel() {
        return sizeLevel;
    }

    public int getEncodingBitrate() {
        return bitrate;
    }

    public int getVideoFrameRate() {
        return frameRate;
    }

    public boolean isHWCodecEnabled() {
        return hardwareEncoding;
    }
}
