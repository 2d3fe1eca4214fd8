package com.dormevio.zhiyue.android.utils;

import android.content.Context;

/**
 * Short toasts by text or by string resource; nothing happens without a context.
 */
public class ToastUtils {

    public static void show(Context context, String message) {
        ToastHelper.showToastIfNotNull(context, message);
    }

    public static void showToastResource(Context context, int resId) {
        ToastHelper.showToastResource(context, resId);
    }
}
