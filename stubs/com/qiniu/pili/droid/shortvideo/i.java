// Replacement of the short video SDK (com.qiniu.pili.droid.shortvideo, shrunk name of the face
// beauty setting): smoothing, whitening and redness, each 0..1.
package com.qiniu.pili.droid.shortvideo;

public class i {

    private final float beautyLevel;
    private final float whiten;
    private final float redden;

    public i(float beautyLevel, float whiten, float redden) {
        this.beautyLevel = beautyLevel;
        this.whiten = whiten;
        this.redden = redden;
    }

    public float getBeautyLevel() {
        return beautyLevel;
    }

    public float getWhiten() {
        return whiten;
    }

    public float getRedden() {
        return redden;
    }
}
