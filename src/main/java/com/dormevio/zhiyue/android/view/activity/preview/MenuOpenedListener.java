/*
 * Finishes the builder's activity as soon as its sliding menu is fully open, so swiping the menu
 * open closes the screen.
 */
package com.dormevio.zhiyue.android.view.activity.preview;

import com.slidingmenu.lib.SlidingMenu;

class MenuOpenedListener implements SlidingMenu.OnOpenedListener {
    final SlidingMenuBuilder builder;

    MenuOpenedListener(SlidingMenuBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onOpened() {
        this.builder.activity.finish();
    }
}
