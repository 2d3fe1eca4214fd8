/*
 * Query callback that shows headerProgress while the boards load and hides it when loading ends. A
 * result is kept only when it carries data; it then replaces detailMeta and initData runs.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.grab.GrabWinDetailMeta;
import com.dormevio.zhiyue.android.view.action.QueryTask;

/**
 * Shows the loaded boards (the header progress while loading); a failure shows its message.
 */
class WinnerBoardLoadCallback implements QueryTask.QueryCallback<GrabWinDetailMeta> {
    final GrabBoardAllActivity activity;

    WinnerBoardLoadCallback(GrabBoardAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        activity.headerProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void handle(Exception e, GrabWinDetailMeta result, int count) {
        activity.headerProgress.setVisibility(View.GONE);
        // A null result, or one without data, is dropped silently, so the boards shown before stay
        // in place.
        if (e != null || result == null || result.getData() == null) {
            if (e != null) {
                activity.showToast(e.getMessage());
            }
            return;
        }
        activity.detailMeta = result;
        activity.initData();
    }
}
