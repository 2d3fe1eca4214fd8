/*
 * Adapter callback that asks the activity for the next page of records when the list reaches its
 * end. It ignores the items passed in and calls loadRecords(false, false).
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;

import java.util.List;

/** The next page of the records, when the list reaches its end. */
class RecordsLoadListener implements PagedListAdapter.AdapterCallback {
    final ProfileBrowseRecordsListActivity activity;

    RecordsLoadListener(ProfileBrowseRecordsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(List<Object> items) {
        activity.loadRecords(false, false);
    }
}
