/*
 * Copies the width and height of a given ItemSize into a new instance of this subtype; size must
 * not be null.
 */
package com.dormevio.zhiyue.android.view.navigation.clip.state;

/**
 * The picture size that a ClipState gives each cell's image (its "holder" size).
 */
public class ClipSizeProvider extends ItemSize {

    public ClipSizeProvider(ItemSize size) {
        super(size.getWidth(), size.getHeight());
    }
}
