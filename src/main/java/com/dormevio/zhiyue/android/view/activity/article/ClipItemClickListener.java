/*
 * Maps a tapped grid position to its entry in the publish screen's mList and passes that entry to
 * onClipSelected.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

/**
 * A column of the top grid (the first six) opens its editor.
 */
class ClipItemClickListener implements BGAOnRVItemClickListener {
    final SelectPublishActivity activity;

    ClipItemClickListener(SelectPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // Ignores a missing list and any position outside it; for example, position 6 in a
        // six-entry list (valid 0 to 5) is dropped.
        if (activity.mList != null && position >= 0 && position < activity.mList.size()) {
            activity.onClipSelected(activity.mList.get(position));
        }
    }
}
