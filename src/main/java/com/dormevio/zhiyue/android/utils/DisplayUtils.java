package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Converts between density-independent sizes and pixels with the screen's display metrics, and
 * reports the screen's width. Sizes are rounded to the nearest pixel.
 */
public class DisplayUtils {

    /** The screen's width and height in pixels. */
    public static int width = android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int screenHeight = android.content.res.Resources.getSystem().getDisplayMetrics().heightPixels;

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /** Scaled pixels follow the user's font size as well as the density. */
    public static int spToPx(Context context, float sp) {
        return Math.round(sp * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenCenterX(Context context) {
        return getScreenWidth(context) / 2;
    }
}
