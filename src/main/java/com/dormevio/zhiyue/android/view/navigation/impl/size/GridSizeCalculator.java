/*
 * Computes the square item size for the two-column navigation grid from the application's visible
 * height and screen width. The static factories build a calculator from a context and add an
 * optional pixel offset to the result. Landscape sizes come from width alone, while portrait sizes
 * shrink items when three rows would not fit.
 */
package com.dormevio.zhiyue.android.view.navigation.impl.size;

import android.content.Context;
import android.content.res.Resources;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.view.navigation.clip.state.ItemSize;

public class GridSizeCalculator {

    private final Resources resources;
    private final ZhiyueApplication zhiyueApplication;

    private GridSizeCalculator(Context context) {
        resources = context.getResources();
        zhiyueApplication = (ZhiyueApplication) context.getApplicationContext();
    }

    public static ItemSize createDefault(Context context) {
        GridSizeCalculator calc = new GridSizeCalculator(context);
        return calc.computeGridSize(0);
    }

    public static ItemSize createWithOffset(Context context, int offset) {
        GridSizeCalculator calc = new GridSizeCalculator(context);
        return calc.computeGridSize(offset);
    }

    public ItemSize computeGridSize(int offset) {
        int totalItemHeightFromVisibleHeight = zhiyueApplication.getDisplayInfo().getVisibleHeight();
        int canvasWidth = zhiyueApplication.getDisplayMetrics().widthPixels;
        int itemWidth;

        // Orientation is judged by comparing the screen width with the visible height, not with
        // the full pixel height.
        if (canvasWidth > totalItemHeightFromVisibleHeight) { // 横屏幕
            itemWidth = widthFitSize(canvasWidth);
        } else { // 竖屏幕
            itemWidth = fitSizeToHeight(canvasWidth, totalItemHeightFromVisibleHeight);
        }
        ItemSize itemSize = new ItemSize(itemWidth + offset);
        return itemSize;
    }

    /**
     * Width minus two side paddings and one gap, split over two columns; height is not checked in
     * this case.
     */
    private int widthFitSize(int fullWidth) {
        return (int) ((fullWidth
                - 2 * resources.getDimensionPixelSize(R.dimen.nav_grid_padding_x)
                - 1 * resources.getDimensionPixelSize(R.dimen.nav_grid_spacing_x)) / 2f);
    }

    /**
     * 2列3行尺寸，高度不够时缩小
     */
    private int fitSizeToHeight(int fullWidth, int itemHeightSpace) {
        // Example: with width 1080, padding_x 30 and spacing_x 20, the width-based size is
        // (1080-60-20)/2 = 500.
        float itemSizeFromWidth = (fullWidth
                - 2 * resources.getDimensionPixelSize(R.dimen.nav_grid_padding_x)
                - 1 * resources.getDimensionPixelSize(R.dimen.nav_grid_spacing_x)) / 2f;
        // Continuing, with height 1800, spacing_y 20, padding_y 30 and banner 300, delta =
        // 1800-40-30-300-1500 = -70.
        float delta = itemHeightSpace
                - 2 * resources.getDimensionPixelSize(R.dimen.nav_grid_spacing_y)
                - 1 * resources.getDimensionPixelSize(R.dimen.nav_grid_padding_y)
                - resources.getDimensionPixelSize(R.dimen.banner_height)
                - 3 * itemSizeFromWidth;

        Logger2.d("GridCalculater", "getItemSizeV3: itemSizeFromWidth:" + itemSizeFromWidth + " delta:" + delta);
        // A negative delta is spread over the three rows and rounded up, so the size becomes 500 -
        // ceil(70/3) = 476.
        return (delta >= 0) ? (int) itemSizeFromWidth
                : (int) (itemSizeFromWidth - Math.ceil(-delta / 3f));
    }
}
