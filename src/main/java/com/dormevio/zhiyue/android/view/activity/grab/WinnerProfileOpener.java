/*
 * Click handler holding one winner, fixed at construction, that starts the other-user info screen
 * for that winner.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.dormevio.zhiyue.android.view.activity.intent.OtherUserInfoIntents;

/**
 * A winner's avatar: opens the winner's profile.
 */
class WinnerProfileOpener implements View.OnClickListener {
    final GrabBoardAllActivity activity;
    final GrabWinnerMeta winner;

    WinnerProfileOpener(GrabBoardAllActivity activity, GrabWinnerMeta winner) {
        this.activity = activity;
        this.winner = winner;
    }

    @Override
    public void onClick(View v) {
        // A missing winner, or a winner without a user id, makes the tap do nothing; the false
        // flag goes to startOtherUserInfoQuick as it is.
        if (winner != null && winner.getUserId() != null) {
            OtherUserInfoIntents.startOtherUserInfoQuick(activity, winner.getUserId(), false);
        }
    }
}
