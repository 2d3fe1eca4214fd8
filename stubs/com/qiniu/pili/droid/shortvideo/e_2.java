// Replacement of the short video SDK (com.qiniu.pili.droid.shortvideo, shrunk name of the camera
// setting): which camera, preview ratio (b_2) and preview size (c_2).
package com.qiniu.pili.droid.shortvideo;

public class e_2 {

    public enum a_2 { CAMERA_FACING_BACK, CAMERA_FACING_FRONT, CAMERA_FACING_3RD }

    public enum b_2 { RATIO_4_3, RATIO_16_9 }

    public enum c_2 { PREVIEW_SIZE_LEVEL_240P, PREVIEW_SIZE_LEVEL_360P, PREVIEW_SIZE_LEVEL_480P,
        PREVIEW_SIZE_LEVEL_720P, PREVIEW_SIZE_LEVEL_960P, PREVIEW_SIZE_LEVEL_1080P }

    private a_2 facing = a_2.CAMERA_FACING_BACK;
    private b_2 ratio = b_2.RATIO_16_9;
    private c_2 level = c_2.PREVIEW_SIZE_LEVEL_720P;

    public e_2 a(a_2 facing) {
        this.facing = facing;
        return this;
    }

    public e_2 a(b_2 ratio) {
        this.ratio = ratio;
        return this;
    }

    public e_2 a(c_2 level) {
        this.level = level;
        return this;
    }

    public a_2 getCameraId() {
        return facing;
    }

    public b_2 getPreviewSizeRatio() {
        return ratio;
    }

    public c_2 getPreviewSizeLevel() {
        return level;
    }
}
