package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.ItemTypeMetas;
import com.dormevio.zhiyue.android.model.manager.UserActivitysManager;
import com.dormevio.zhiyue.android.view.action.QueryTask;

/**
 * The user's comments: the first page, or the next one joined to those already loaded; the result
 * is the whole list so far.
 */
class LoadCommentsTask extends QueryTask<ItemTypeMetas> {
    static final int PAGE_SIZE = 20;

    final OtherProfileCommentsActivity activity;
    final boolean showLoading;
    final boolean loadMore;
    final String cursor;
    final String type;

    LoadCommentsTask(OtherProfileCommentsActivity activity, boolean showLoading, boolean loadMore, String cursor,
            String type) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.loadMore = loadMore;
        this.cursor = cursor;
        this.type = type;
    }

    @Override
    protected void query(QueryResult result) throws Exception {
        UserActivitysManager manager = activity.zhiyueModel.getUserActivitysManager();
        if (loadMore) {
            result.count = manager.loadUserActivitiesMore(activity.userId, type, PAGE_SIZE);
            result.result = manager.getActivities(activity.userId, type);
        } else {
            result.result = manager.loadUserActivitiesNew(activity.userId, type, PAGE_SIZE);
            result.count = result.result != null ? result.result.size() : 0;
        }
    }
}
