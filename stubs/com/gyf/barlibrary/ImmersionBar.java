// Replacement of the status-bar library (com.gyf.barlibrary) with the members the app calls: it
// collects the settings for an Activity's window (status bar colour and dark icons, a view that
// stands in for the status bar, fitsSystemWindows, the soft input mode) and init() applies them.
package com.gyf.barlibrary;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {

    private Activity activity;
    private int statusBarColorRes;
    private boolean darkFont;
    private Integer keyboardMode;
    private boolean keyboardEnable;
    private boolean fitsSystemWindows;
    private int statusBarViewId;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        // Makes a new instance on every call, while the library keeps one per Activity and hands
        // that back.
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(android.support.v4.app.Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    public static ImmersionBar with(android.app.Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    /** Dark status bar icons need Android 6.0. */
    public static boolean isSupportStatusBarDarkFont() {
        // Only the SDK level counts; the library also answers true on MIUI 6 and later and Flyme 4
        // and later below Android 6.0.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColorRes = colorRes;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean dark) {
        darkFont = dark;
        return this;
    }

    public ImmersionBar keyboardMode(int softInputMode) {
        keyboardMode = softInputMode;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable, int softInputMode) {
        keyboardEnable = enable;
        keyboardMode = softInputMode;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    public ImmersionBar statusBarView(int viewId) {
        statusBarViewId = viewId;
        return this;
    }

    /** Forgets the settings made so far. */
    public ImmersionBar reset() {
        statusBarColorRes = 0;
        darkFont = false;
        keyboardMode = null;
        keyboardEnable = false;
        fitsSystemWindows = false;
        statusBarViewId = 0;
        return this;
    }

    public void init() {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (statusBarColorRes != 0) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(statusBarColorRes));
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (darkFont && isSupportStatusBarDarkFont()) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        if (keyboardMode != null || keyboardEnable) {
            int mode = keyboardMode == null ? 0 : keyboardMode;
            if (keyboardEnable) {
                // keyboardEnable only adds SOFT_INPUT_ADJUST_RESIZE, so SOFT_INPUT_STATE_HIDDEN
                // (0x02) becomes 0x12; the library instead watches the layout and pads the content
                // while the keyboard shows.
                mode |= WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
            }
            window.setSoftInputMode(mode);
        }
        if (fitsSystemWindows) {
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            if (content != null && content.getChildCount() > 0) {
                content.getChildAt(0).setFitsSystemWindows(true);
            }
        }
        if (statusBarViewId != 0) {
            View bar = activity.findViewById(statusBarViewId);
            if (bar != null) {
                ViewGroup.LayoutParams lp = bar.getLayoutParams();
                if (lp != null) {
                    lp.height = getStatusBarHeight(activity);
                    bar.setLayoutParams(lp);
                }
                if (statusBarColorRes != 0) {
                    bar.setBackgroundColor(activity.getResources().getColor(statusBarColorRes));
                }
            }
        }
    }

    public void destroy() {
        activity = null;
    }
}
