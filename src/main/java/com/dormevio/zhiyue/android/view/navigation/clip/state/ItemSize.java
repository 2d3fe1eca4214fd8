/*
 * An immutable width and height pair; nothing checks the values, so zero or negative sizes pass
 * through, and the one-argument form builds a square.
 */
package com.dormevio.zhiyue.android.view.navigation.clip.state;

/**
 * Pixel size of a navigation cell or of its picture.
 */
public class ItemSize {
    private final int width;
    private final int height;

    public ItemSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A square of the given side. */
    public ItemSize(int size) {
        this(size, size);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
