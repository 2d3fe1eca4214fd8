/*
 * Builds the picture size from the cell's width alone and ignores its height, so a 300 by 380 cell
 * yields a 300 by 300 picture.
 */
package com.dormevio.zhiyue.android.view.navigation.impl.size;

import com.dormevio.zhiyue.android.view.navigation.clip.state.ItemSize;

/**
 * The picture area of a grid cell: a cell is its width wide and its width plus the text high, so
 * the picture is the square of the cell's width.
 */
public class GridSpecWrapper {

    public static ItemSize wrap(ItemSize cell) {
        return new ItemSize(cell.getWidth(), cell.getWidth());
    }
}
