/*
 * Adds each scroll delta to the activity's scrollY and switches the title area between a white
 * background with the light status bar and the header color with the default ranking status bar.
 * The threshold is headHeightPx, plus titleHeightPx when headerCount is above zero.
 */
package com.dormevio.zhiyue.android.view.activity.vip.master;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;

class MasterRankScrollListener extends RecyclerView.OnScrollListener {
    final MasterRankActivity activity;

    MasterRankScrollListener(MasterRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Example: at density 2 with headerCount 0, a total scroll above 160px turns the head
        // white; scrolling back to 160px or less restores the header color. Both styles are
        // applied again on every scroll event.
        activity.scrollY += dy;
        if (activity.headerCount > 0) {
            if (activity.scrollY > (activity.headHeightPx + activity.titleHeightPx)) {
                activity.setLightStatusBar();
                activity.headBackground.setBackgroundColor(0xFFFFFFFF);
            } else {
                activity.setupStatusBar();
                activity.headBackground.setBackgroundColor(Color.parseColor("#ffdc76"));
            }
        } else {
            if (activity.scrollY > activity.headHeightPx) {
                activity.setLightStatusBar();
                activity.headBackground.setBackgroundColor(0xFFFFFFFF);
            } else {
                activity.setupStatusBar();
                activity.headBackground.setBackgroundColor(Color.parseColor("#ffdc76"));
            }
        }
    }
}
