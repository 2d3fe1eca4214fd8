/*
 * Task that sends one like through doLikeToGrabWinner, passing the grab id, the liked winner's
 * user id, the board type and the current user's id.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.dormevio.zhiyue.android.view.action.QueryTask;

/**
 * Likes the winner that the screen names as current when the task is made (the screen moves on
 * to the next one before the task runs), on the board of the given type. agreed is the state the
 * like leads to.
 */
class LikeTask extends QueryTask<ActionMessage> {
    final GrabBoardAllActivity activity;
    final GrabWinnerMeta winner;
    final String type;
    final String action;
    final int agreed;

    LikeTask(GrabBoardAllActivity activity, String type, String action, int agreed) {
        this.activity = activity;
        // Read in the constructor rather than in query, so later changes to currentWinner cannot
        // redirect this like.
        this.winner = activity.currentWinner;
        this.type = type;
        this.action = action;
        this.agreed = agreed;
    }

    @Override
    protected void query(QueryTask<ActionMessage>.QueryResult result) throws Exception {
        result.result = activity.zhiyueModel.getApi().doLikeToGrabWinner(WinnerBoardLoadTask.grabId(activity),
                winner.getUserId(), type, activity.zhiyueModel.getUserId());
        // A non-zero code counts as a refusal. It is thrown so the callback receives it as the
        // exception and shows the server's message. A null response passes as success.
        if (result.result != null && result.result.getCode() != 0) {
            throw new IllegalStateException(result.result.getMessage());
        }
    }
}
