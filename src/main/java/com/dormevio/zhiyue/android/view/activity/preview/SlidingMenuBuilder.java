/*
 * Attaches a left-side sliding menu to an activity, and through MenuOpenedListener opening it
 * finishes that activity. Both createMenu methods return a menu already attached and wired; the
 * one taking an argument accepts any SlidingMenu touch mode.
 */
package com.dormevio.zhiyue.android.view.activity.preview;

import android.app.Activity;

import com.dormevio.zhiyue.android.R;
import com.slidingmenu.lib.SlidingMenu;

public class SlidingMenuBuilder {
    final Activity activity;

    public SlidingMenuBuilder(Activity activity) {
        this.activity = activity;
    }

    public SlidingMenu createMenu() {
        // Uses the full-screen touch mode unless a caller passes another.
        return createMenu(SlidingMenu.TOUCH_MODE_FULLSCREEN);
    }

    /**
     * Shadow size, behind offset and behind width come from dimension resources and the
     * menu_finish layout is placed behind; each call builds and attaches another menu.
     */
    public SlidingMenu createMenu(int touchMode) {
        SlidingMenu menu = new SlidingMenu(this.activity);
        menu.setMode(SlidingMenu.LEFT);
        menu.setTouchModeAbove(touchMode);
        menu.setShadowWidthRes(R.dimen.shadow_width);
        menu.setShadowDrawable(R.drawable.shadow_sliding);
        menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu.setFadeDegree(0.35f);
        menu.attachToActivity(this.activity, SlidingMenu.SLIDING_CONTENT);
        menu.setBehindWidthRes(R.dimen.slidingmenu_return_menu_width);
        menu.setMenu(R.layout.menu_finish);
        menu.setOnOpenedListener(new MenuOpenedListener(this));
        return menu;
    }
}
