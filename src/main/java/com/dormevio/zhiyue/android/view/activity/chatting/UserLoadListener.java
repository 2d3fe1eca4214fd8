/*
 * Adapter callback for the discover-users list. A refresh asks loadUsers for the first page, and
 * reaching the end asks for the next page. The adapter's reload flag and items are ignored.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;

import java.util.List;

/** Loads the first page (on opening and on a pull) and the next ones (at the list's end). */
class UserLoadListener implements PagedListAdapter.AdapterCallback {
    final DiscoverUserActivity activity;

    UserLoadListener(DiscoverUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(boolean reload) {
        // A true first argument makes UsersLoadTask clear the adapter's next mark, so the reply
        // replaces the list.
        activity.loadUsers(true, false);
    }

    @Override
    public void onLoadMore(List<Object> items) {
        activity.loadUsers(false, false);
    }
}
