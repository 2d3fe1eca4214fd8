/*
 * Query callback that shows the activity's progress bar when the query begins and hides it when
 * the query ends. On success it stores the list in winnerFloors and calls showFloors.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerFloorMeta;
import com.dormevio.zhiyue.android.view.action.QueryTask;

import java.util.List;

/**
 * Shows the loaded floors, with the header progress while loading; a failure shows its message.
 */
class GrabFloorCallback implements QueryTask.QueryCallback<List<GrabWinnerFloorMeta>> {
    final GrabWinnerFloorListActivity activity;

    GrabFloorCallback(GrabWinnerFloorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        if (activity.progressBar != null) {
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void handle(Exception e, List<GrabWinnerFloorMeta> result, int count) {
        // The progress bar is hidden before the error check, so it never stays visible after a
        // failure. A null result without an exception is still stored and shown.
        if (activity.progressBar != null) {
            activity.progressBar.setVisibility(View.GONE);
        }
        if (e != null) {
            activity.showToast(e.getMessage());
            return;
        }
        activity.winnerFloors = result;
        activity.showFloors();
    }
}
