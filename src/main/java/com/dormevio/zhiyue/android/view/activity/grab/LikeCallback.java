/*
 * Callback for LikeTask. A failure, including a refusal that LikeTask turns into an exception,
 * shows its message and stops. Otherwise the holder's like icon is selected and refreshBoard
 * reloads the counts.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.action.QueryTask;

/**
 * The end of one like: the row's like icon shows it (rows of the lists only) and the boards are
 * loaded again for the new counts; a refusal shows its message.
 */
class LikeCallback implements QueryTask.QueryCallback<ActionMessage> {
    final GrabBoardAllActivity activity;
    final GrabBoardAllActivity.WinnerViewHolder holder;

    LikeCallback(GrabBoardAllActivity activity, GrabBoardAllActivity.WinnerViewHolder holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, ActionMessage result, int count) {
        if (e != null) {
            activity.showToast(e.getMessage());
            return;
        }
        if (holder != null && holder.likeIconView != null) {
            holder.likeIconView.setSelected(true);
        }
        activity.refreshBoard();
    }
}
