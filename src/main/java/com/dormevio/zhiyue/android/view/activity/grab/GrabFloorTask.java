/*
 * Query that fetches the floor list for activity.grabId. It sets count to the list's size, or to 0
 * when the API returns null.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerFloorMeta;
import com.dormevio.zhiyue.android.view.action.QueryTask;

import java.util.List;

/**
 * Loads the winning floors of the screen's grab from the server.
 */
class GrabFloorTask extends QueryTask<List<GrabWinnerFloorMeta>> {
    final GrabWinnerFloorListActivity activity;

    GrabFloorTask(GrabWinnerFloorListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void query(QueryTask<List<GrabWinnerFloorMeta>>.QueryResult result) throws Exception {
        result.result = activity.getZhiyueModel().getApi().getGrabWinnerFloorMetaList(activity.grabId);
        result.count = result.result == null ? 0 : result.result.size();
    }
}
