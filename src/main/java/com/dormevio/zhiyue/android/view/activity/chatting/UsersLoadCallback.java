/*
 * Applies one page of discovered users to the adapter of DiscoverUserActivity. It has no
 * first-page flag of its own. It treats the page as the first when the adapter's next mark is
 * blank, which UsersLoadTask sets on a reload. It then stores the server's new mark in the adapter
 * for the following request.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverUsers;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.action.QueryTask;

/**
 * A page of discovered users came back: the first page replaces the list, a later one is added;
 * more pages wait while the server gives a next mark. A failure is shown.
 */
class UsersLoadCallback implements QueryTask.QueryCallback<DiscoverUsers> {
    final DiscoverUserActivity activity;

    UsersLoadCallback(DiscoverUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, DiscoverUsers result, int count) {
        // The cast requires the activity's userAdapter to be a DiscoverUserAdapter.
        DiscoverUserAdapter adapter = (DiscoverUserAdapter) activity.userAdapter;
        adapter.stopLoading();
        if (e != null || result == null) {
            activity.notice(e != null && e.getMessage() != null ? e.getMessage() : "加载失败");
            return;
        }
        // After a reload next is "", so the page replaces the rows. After a page that gave next
        // "40", the following page is appended.
        boolean first = StringUtils.isBlank(adapter.next);
        if (first) {
            adapter.setData(result.getItems());
        } else {
            adapter.appendData(result.getItems());
        }
        adapter.next = result.getNext();
        // Paging ends when next is blank or "-1", or when the page had no items.
        adapter.setHasMore(StringUtils.isNotBlank(adapter.next) && !"-1".equals(adapter.next)
                && result.getItems() != null && !result.getItems().isEmpty());
    }
}
