/*
 * Fetches the win detail of one grab for the screen's signed-in user. The grab id comes from the
 * starting intent and the user id from the app model; QueryTask runs query and hands the filled
 * result on.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import com.dormevio.zhiyue.android.model.meta.grab.GrabWinDetailMeta;
import com.dormevio.zhiyue.android.view.action.QueryTask;

/**
 * Loads both boards of the screen's grab (the winners by money and by floor) for the signed-in
 * user, who sees which winners they liked.
 */
class WinnerBoardLoadTask extends QueryTask<GrabWinDetailMeta> {
    /** The grab of the board, as the screens of the grab pass it. */
    static final String EXTRA_GRAB_ID = "grabId";

    final GrabBoardAllActivity activity;

    WinnerBoardLoadTask(GrabBoardAllActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns null when the intent carries no grabId extra; the value goes to the API as it is.
     */
    static String grabId(GrabBoardAllActivity activity) {
        return activity.getIntent().getStringExtra(EXTRA_GRAB_ID);
    }

    @Override
    protected void query(QueryTask<GrabWinDetailMeta>.QueryResult result) throws Exception {
        result.result = activity.zhiyueModel.getApi().grabWinDetail(grabId(activity), activity.zhiyueModel.getUserId());
    }
}
