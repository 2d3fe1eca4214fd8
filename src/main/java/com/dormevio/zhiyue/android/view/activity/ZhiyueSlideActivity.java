/*
 * Marks every subclass as slidable by default and turns a list's reload request into a call to the
 * screen's refresh.
 */
package com.dormevio.zhiyue.android.view.activity;

/**
 * A screen that closes when slid to the right: the sliding menu of ZhiyueActivity is attached once
 * the content is set, unless the subclass turned sliding off while creating it. Lists inside the
 * screen ask for a reload through onRefresh.
 */
public class ZhiyueSlideActivity extends ZhiyueActivity {

    public ZhiyueSlideActivity() {
        // Runs before the subclass constructor, so a subclass can still set it back.
        slideEnabled = true;
    }

    /** A list's pull-to-refresh or retry asks the whole screen to reload. */
    public void onRefresh() {
        refresh();
    }
}
