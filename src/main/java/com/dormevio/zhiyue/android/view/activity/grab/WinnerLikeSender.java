/*
 * Stores the tapped winner on the activity as currentWinner, then starts a LikeTask with the
 * activity's type, and the task reports its answer to a LikeCallback.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;

/**
 * A winner's like button on the podium: likes the winner once (a winner already liked stays as
 * it is); the boards are loaded again when the server agreed. Liking needs a signed-in user.
 */
class WinnerLikeSender implements View.OnClickListener {
    /** The like action and the state it leads to. */
    static final String ACTION_AGREE = "agree";
    static final int AGREED = 1;

    final GrabBoardAllActivity activity;
    final GrabWinnerMeta winner;

    WinnerLikeSender(GrabBoardAllActivity activity, GrabWinnerMeta winner) {
        this.activity = activity;
        this.winner = winner;
    }

    @Override
    public void onClick(View v) {
        // The checks run in this order, so the sign-in prompt of requireLogin appears only for a
        // winner who can still be liked. AGREED is 1.
        if (winner == null || winner.getAgreed() == AGREED || !activity.requireLogin()) {
            return;
        }
        // Set before the task starts, so the callback can find the winner being liked.
        activity.currentWinner = winner;
        new LikeTask(activity, activity.type, ACTION_AGREE, AGREED).setCallback(new LikeCallback(activity, null))
                .execute();
    }
}
