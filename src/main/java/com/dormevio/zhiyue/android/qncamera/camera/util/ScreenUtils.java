/*
 * Both helpers read the display metrics again on every call and cache nothing, so each call
 * reports the size from the current resources.
 */
package com.dormevio.zhiyue.android.qncamera.camera.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen's size in pixels, from the context's display metrics.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
