/*
 * Receives one page of who-viewed-me records from a QueryTask. It updates the adapter of
 * ProfileBrowseRecordsListActivity and the activity's shared next mark, which the following
 * loadRecords call reads. The firstPage flag is fixed when the callback is made. It decides
 * whether the page replaces or extends the list, and whether a failure is shown.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.model.meta.chatting.WhoViewMeMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.action.QueryTask;

/**
 * A page of records came back: the first page replaces the list, a later one is added to it;
 * more pages wait while the server gives a next mark. A failure is told only for a first page.
 */
class RecordsLoadCallback implements QueryTask.QueryCallback<WhoViewMeMeta> {
    final ProfileBrowseRecordsListActivity activity;
    final boolean firstPage;

    RecordsLoadCallback(ProfileBrowseRecordsListActivity activity, boolean firstPage) {
        this.activity = activity;
        this.firstPage = firstPage;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, WhoViewMeMeta result, int count) {
        // Loading stops first, so the load indicator also ends on a failure.
        activity.adapter.stopLoading();
        if (e != null || result == null) {
            if (firstPage) {
                // Shows the exception's message when it has one, else a generic failure text. A
                // failed later page stays silent and leaves the rows as they were.
                activity.notice(e != null && e.getMessage() != null ? e.getMessage() : "加载失败");
            }
            return;
        }
        if (firstPage) {
            activity.adapter.setData(result.getItems());
        } else {
            activity.adapter.appendData(result.getItems());
        }
        activity.next = result.getNext();
        // More pages remain only when next is non-blank, is not "-1", and this page had items.
        // Next "-1" or an empty page ends paging.
        activity.adapter.setHasMore(StringUtils.isNotBlank(activity.next) && !"-1".equals(activity.next)
                && result.getItems() != null && !result.getItems().isEmpty());
        // Checked after the merge, so an empty later page shows no empty notice while earlier rows
        // exist.
        if (activity.adapter.getData().isEmpty()) {
            activity.adapter.showEmpty("还没有人看过你");
        }
    }
}
