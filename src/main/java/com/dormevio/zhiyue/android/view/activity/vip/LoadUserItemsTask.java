/*
 * Runs in QueryTask's query step against the model's UserActivitysManager, which keeps each user's
 * loaded items per type. A first load restarts that list. A load-more appends a page and then
 * reads the whole list back.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.ItemTypeMetas;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.UserActivitysManager;
import com.dormevio.zhiyue.android.view.action.QueryTask;

/**
 * The user's items of one type (posts, comments or topics): the first page, or the next one joined
 * to those already loaded; the result is the whole list so far.
 */
class LoadUserItemsTask extends QueryTask<ItemTypeMetas> {
    /**
     * Items requested per page.
     */
    static final int PAGE_SIZE = 20;

    final ZhiyueModel zhiyueModel;
    final String userId;
    final boolean loadMore;
    final String type;

    LoadUserItemsTask(ZhiyueModel zhiyueModel, String userId, boolean loadMore, String type) {
        this.zhiyueModel = zhiyueModel;
        this.userId = userId;
        this.loadMore = loadMore;
        this.type = type;
    }

    @Override
    protected void query(QueryResult result) throws Exception {
        UserActivitysManager manager = zhiyueModel.getUserActivitysManager();
        if (loadMore) {
            // count is what loadUserActivitiesMore reports for the new page; the callback uses it
            // to decide whether paging goes on.
            result.count = manager.loadUserActivitiesMore(userId, type, PAGE_SIZE);
            result.result = manager.getActivities(userId, type);
        } else {
            result.result = manager.loadUserActivitiesNew(userId, type, PAGE_SIZE);
            // For a first page, count is the size of the list, or 0 when the manager returns null.
            result.count = result.result != null ? result.result.size() : 0;
        }
    }
}
