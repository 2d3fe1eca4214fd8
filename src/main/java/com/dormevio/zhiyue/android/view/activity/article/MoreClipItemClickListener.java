/*
 * Maps a tap in the lower grid to an entry of the activity's mList and hands that entry to
 * onClipSelected.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

/**
 * A column of the lower grid (after the first six) opens its editor.
 */
class MoreClipItemClickListener implements BGAOnRVItemClickListener {
    final SelectPublishActivity activity;

    MoreClipItemClickListener(SelectPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // The lower grid starts at index 6 of mList, so grid position 0 is mList.get(6); a missing
        // list or an index past its end is ignored.
        int index = position + 6;
        if (activity.mList != null && index < activity.mList.size()) {
            activity.onClipSelected(activity.mList.get(index));
        }
    }
}
