/*
 * Fetches posts in QueryTask's query step through the user activities manager, filling result and
 * count for PostsLoadCallback.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.ItemTypeMetas;
import com.dormevio.zhiyue.android.model.manager.UserActivitysManager;
import com.dormevio.zhiyue.android.view.action.QueryTask;

/**
 * A page of the user's posts through the user activities manager: the first page when the
 * activity's cursor is "0" (or unset), else the next one joined to those already loaded; the
 * result is the whole list so far.
 */
class PostsLoadTask extends QueryTask<ItemTypeMetas> {
    /**
     * The activity type and page size sent with every manager call.
     */
    static final String TYPE = "post";
    static final int PAGE_SIZE = 20;

    final ArticlePostsListActivity activity;

    PostsLoadTask(ArticlePostsListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void query(QueryResult result) throws Exception {
        UserActivitysManager manager = activity.model.getUserActivitysManager();
        // A null or "0" cursor means a fresh load; PostsLoadCallback later writes the server's
        // next value back as a string.
        if (activity.cursor == null || "0".equals(activity.cursor)) {
            result.result = manager.loadUserActivitiesNew(activity.userId, TYPE, PAGE_SIZE);
            // count is the size of the whole first page, or 0 when the manager returns null.
            result.count = result.result != null ? result.result.size() : 0;
        } else {
            // For later pages count is whatever loadUserActivitiesMore returns, and result is the
            // manager's full list for this user and type.
            result.count = manager.loadUserActivitiesMore(activity.userId, TYPE, PAGE_SIZE);
            result.result = manager.getActivities(activity.userId, TYPE);
        }
    }
}
