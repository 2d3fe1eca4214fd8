/*
 * Same action as the header's floor tab: BoardTypeSwitch.show with FLOOR, which ignores taps
 * before loading or on the board already shown.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

/**
 * The floor tab above the lists: shows that board.
 */
class FloorTabClickListener implements View.OnClickListener {
    final GrabBoardAllActivity activity;

    FloorTabClickListener(GrabBoardAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BoardTypeSwitch.show(activity, BoardTypeSwitch.FLOOR);
    }
}
