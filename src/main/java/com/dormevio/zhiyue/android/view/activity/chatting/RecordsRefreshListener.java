/*
 * Adapter callback that reloads the records from their first page on opening or a pull. The
 * adapter's reload flag is ignored, and loadRecords always gets true first.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;

/** The first page of the records, on opening and on a pull. */
class RecordsRefreshListener implements PagedListAdapter.AdapterCallback {
    final ProfileBrowseRecordsListActivity activity;

    RecordsRefreshListener(ProfileBrowseRecordsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(boolean reload) {
        activity.loadRecords(true, false);
    }
}
