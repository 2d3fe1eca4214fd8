/*
 * Routes the paged list's refresh and load-more events to the activity's loadUsers for its current
 * id, passing true on refresh and false on load-more. The reload flag and the loaded list are not
 * used.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;

import java.util.List;

class HelpArticleUsersLoadListener implements PagedListAdapter.AdapterCallback {
    final HelpArticleUsersActivity activity;

    HelpArticleUsersLoadListener(HelpArticleUsersActivity helpArticleUsersActivity) {
        this.activity = helpArticleUsersActivity;
    }

    @Override
    public void onRefresh(boolean reload) {
        this.activity.loadUsers(this.activity.id, true);
    }

    @Override
    public void onLoadMore(List<Object> list) {
        this.activity.loadUsers(this.activity.id, false);
    }
}
