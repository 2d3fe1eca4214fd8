/*
 * Holds a width and height that are always equal, both set from the one constructor argument.
 */
package com.dormevio.zhiyue.android.view.activity.preview;

public class ImageSize {
    private int height;
    private int width;

    public ImageSize(int imageSize) {
        this.width = imageSize;
        this.height = imageSize;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }
}
