/*
 * Same action as the header's money tab: BoardTypeSwitch.show with MONEY, which ignores taps
 * before loading or on the board already shown.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

/**
 * The money tab above the lists: shows that board.
 */
class MoneyTabClickListener implements View.OnClickListener {
    final GrabBoardAllActivity activity;

    MoneyTabClickListener(GrabBoardAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BoardTypeSwitch.show(activity, BoardTypeSwitch.MONEY);
    }
}
