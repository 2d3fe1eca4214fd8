/*
 * Calls BoardTypeSwitch.show with the floor type, so a tap does nothing before the boards load or
 * while the floor board already shows.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

/**
 * The floor tab in the list header: shows that board.
 */
class FloorResultTabClickListener implements View.OnClickListener {
    final GrabBoardAllActivity activity;

    FloorResultTabClickListener(GrabBoardAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BoardTypeSwitch.show(activity, BoardTypeSwitch.FLOOR);
    }
}
