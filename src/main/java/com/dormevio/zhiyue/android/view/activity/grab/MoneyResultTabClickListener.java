/*
 * Calls BoardTypeSwitch.show with the money type, so a tap does nothing before the boards load or
 * while the money board already shows.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

/**
 * The money tab in the list header: shows that board.
 */
class MoneyResultTabClickListener implements View.OnClickListener {
    final GrabBoardAllActivity activity;

    MoneyResultTabClickListener(GrabBoardAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BoardTypeSwitch.show(activity, BoardTypeSwitch.MONEY);
    }
}
