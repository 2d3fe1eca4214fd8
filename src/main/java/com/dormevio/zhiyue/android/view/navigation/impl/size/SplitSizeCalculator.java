/*
 * Computes the item size for a three-column split navigation layout with a given row count, from
 * the application's visible height and screen width. The factory uses a scale of 1.0. The item
 * width is square-fitted to width, and shrunk in portrait when rowCount rows would not fit. The
 * item height adds room for a label below the icon.
 */
package com.dormevio.zhiyue.android.view.navigation.impl.size;

import android.content.Context;
import android.content.res.Resources;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.view.navigation.clip.state.ItemSize;

public class SplitSizeCalculator {

    private final Resources resources;
    private final int rowCount;
    private final float scale;
    private final ZhiyueApplication zhiyueApplication;
    /**
     * Keeps the most recent result of computeItemSize.
     */
    private ItemSize itemSize;

    private SplitSizeCalculator(Context context, int rowCount, float scale) {
        resources = context.getResources();
        this.rowCount = rowCount;
        this.scale = scale;
        zhiyueApplication = (ZhiyueApplication) context.getApplicationContext();
    }

    public static ItemSize createWithScale(Context context, int rowCount) {
        // With a scale of 1.0, the scaled height equals the visible height.
        SplitSizeCalculator calc = new SplitSizeCalculator(context, rowCount, 1.0f);
        return calc.computeItemSize();
    }

    public ItemSize computeItemSize() {
        int totalItemHeightFromVisibleHeight = zhiyueApplication.getDisplayInfo().getVisibleHeight();
        int scaledItemHeight = (int) (totalItemHeightFromVisibleHeight * scale);
        int canvasWidth = zhiyueApplication.getDisplayMetrics().widthPixels;
        int realCanvasHeight = zhiyueApplication.getDisplayMetrics().heightPixels;

        int itemWidth;

        if (canvasWidth > totalItemHeightFromVisibleHeight) { // 横屏
            itemWidth = splitWidthFitSize(canvasWidth);
        } else { // 竖屏
            itemWidth = splitFitSizeToHeight(canvasWidth,
                    scaledItemHeight);
        }
        int textSize = resources
                .getDimensionPixelSize(R.dimen.font_size_large);
        int topSpacing = resources
                .getDimensionPixelSize(R.dimen.nav_split_item_text_top);
        // Example: width 330, text top 10 and text size 20 give a height of 330+10+15+20 = 375.
        itemSize = new ItemSize(itemWidth, itemWidth + topSpacing + 15 + textSize );
        return itemSize;
    }

    /**
     * Width minus two side paddings and two gaps, split over three columns; this is used for
     * landscape only.
     */
    private int splitWidthFitSize(int fullWidth) {
        return (int) ((fullWidth
                - 2 * resources.getDimensionPixelSize(R.dimen.nav_split_padding_x)
                - 2 * resources.getDimensionPixelSize(R.dimen.nav_split_spacing_x)) / 3f);
    }

    /**
     * 3列N行尺寸，高度不够时缩小
     */
    private int splitFitSizeToHeight(int fullWidth, int itemHeightSpace) {
        float itemSizeFromWidth = (fullWidth
                - 2 * resources.getDimensionPixelSize(R.dimen.nav_split_padding_x)
                - 2 * resources.getDimensionPixelSize(R.dimen.nav_split_spacing_x)) / 3f;
        // Example: width 1080, padding_x 30 and spacing_x 15 give (1080-60-30)/3 = 330; with 4
        // rows, height 1800, spacing_y 20, padding_y 30 and banner 300, delta =
        // 1800-60-30-300-1320 = 90.
        float delta = itemHeightSpace
                - (rowCount - 1) * resources.getDimensionPixelSize(R.dimen.nav_split_spacing_y)
                - 1 * resources.getDimensionPixelSize(R.dimen.nav_split_padding_y)
                - resources.getDimensionPixelSize(R.dimen.banner_height)
                - rowCount * itemSizeFromWidth;

        Logger2.d("SplitItemCalculater", "getItemSizeV3: itemSizeFromWidth:" + itemSizeFromWidth + " delta:" + delta);
        // A non-negative delta, as in the example, keeps 330; a negative delta is divided over
        // rowCount rows and rounded up, so rowCount is expected to be at least one.
        return (delta >= 0) ? (int) itemSizeFromWidth
                : (int) (itemSizeFromWidth - Math.ceil(-delta / rowCount));
    }

}
