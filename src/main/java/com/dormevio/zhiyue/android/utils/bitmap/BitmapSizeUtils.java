/*
 * Works out a request size from an image's pixel size and a display box, and returns it as an
 * immutable width and height pair.
 */
package com.dormevio.zhiyue.android.utils.bitmap;

/**
 * The size to ask the image server for when an image is shown in a box of sizeKey x sizeAlt: the
 * image scaled to cover the box. 0 x 0 asks for the original, which is what an image no larger
 * than the box gets.
 */
public class BitmapSizeUtils {

    public static class Size {
        public final int width;
        public final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public static Size calculateSize(int imageWidth, int imageHeight, int sizeKey, int sizeAlt) {
        // An image of unknown size asks for the box itself.
        if (imageWidth <= 0 || imageHeight <= 0) {
            return new Size(sizeKey, sizeAlt);
        }
        // The larger of the two ratios makes the result cover the box: a 2000x1000 image in a
        // 400x300 box gives max(0.2, 0.3) = 0.3, so 600x300.
        float scale = Math.max(sizeKey / (float) imageWidth, sizeAlt / (float) imageHeight);
        if (scale >= 1f) {
            return new Size(0, 0);
        }
        // Each side is floored at 1 so that a very thin image never asks for a zero side, which
        // would mean the original.
        return new Size(Math.max(1, Math.round(imageWidth * scale)),
                Math.max(1, Math.round(imageHeight * scale)));
    }
}
