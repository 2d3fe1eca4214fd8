package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Picks the theme's version of a resource: a resource named like the given one plus "_" and the
 * theme name (the app's theme, stored in the preferences under "theme") when the app has one, else
 * the given resource.
 */
public class ThemeUtils {

    public static final String PREFERENCES = "theme";

    public static final String KEY_THEME = "theme";

    public static String getThemeName(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY_THEME, "");
    }

    public static int resolveThemeRes(Context context, int resId) {
        String theme = getThemeName(context);
        if (StringUtils.isBlank(theme)) {
            return resId;
        }
        Resources res = context.getResources();
        try {
            String name = res.getResourceEntryName(resId) + "_" + theme;
            int themed = res.getIdentifier(name, res.getResourceTypeName(resId), context.getPackageName());
            return themed != 0 ? themed : resId;
        } catch (Resources.NotFoundException e) {
            return resId;
        }
    }
}
