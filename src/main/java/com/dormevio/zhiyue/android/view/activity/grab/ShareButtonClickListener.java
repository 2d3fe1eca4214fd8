/*
 * Share action that picks the doers board when the activity shows the floor type and the winners
 * board otherwise. It joins the names of that board's non-null winners with '、' and hands the text
 * to the system share chooser.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinBoardMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;

/**
 * Shares the shown board as text: its title and the names on it, best first.
 */
class ShareButtonClickListener implements View.OnClickListener {
    final GrabBoardAllActivity activity;

    ShareButtonClickListener(GrabBoardAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GrabWinBoardMeta board = BoardTypeSwitch.FLOOR.equals(activity.type) ? activity.doers : activity.winners;
        StringBuilder names = new StringBuilder();
        if (board != null && board.getItems() != null) {
            for (GrabWinnerMeta winner : board.getItems()) {
                if (winner == null) {
                    continue;
                }
                // The separator goes only between names, e.g. three winners give "A、B、C". A
                // missing board or item list leaves the names empty.
                if (names.length() > 0) {
                    names.append('、');
                }
                names.append(winner.getName());
            }
        }
        String text = activity.getString(R.string.shops_grab_share, activity.getString(R.string.grab_reward_all_board),
                names);
        // ACTION_SEND with text/plain offers the text to any app that accepts plain text. The
        // chooser is titled with the board-name string.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.grab_reward_all_board)));
    }
}
