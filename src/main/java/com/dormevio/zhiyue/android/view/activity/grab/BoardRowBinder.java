/*
 * Adapter delegate that passes each row view and winner to BoardRows.bind along with its
 * floorBoard flag. The money and floor lists share one binding routine and differ only in which
 * amount is shown.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;

/**
 * Binds a winner to a row of one board's list (its like button and avatar included).
 */
class BoardRowBinder implements BaseCommentAdapter.AdapterDelegate<GrabWinnerMeta> {
    final GrabBoardAllActivity activity;
    final boolean floorBoard;

    BoardRowBinder(GrabBoardAllActivity activity, boolean floorBoard) {
        this.activity = activity;
        this.floorBoard = floorBoard;
    }

    @Override
    public void bindView(View view, GrabWinnerMeta item) {
        BoardRows.bind(activity, view, item, floorBoard);
    }
}
