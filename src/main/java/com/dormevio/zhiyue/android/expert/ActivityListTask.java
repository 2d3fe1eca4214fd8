/*
 * Fetches one page of a user's activities of one type through the activities manager. It loads
 * either a fresh first page or the next page added to what is cached. ActivityListCallback reads
 * the result and count it fills.
 */
package com.dormevio.zhiyue.android.expert;

import com.dormevio.zhiyue.android.api.model.meta.ItemTypeMetas;
import com.dormevio.zhiyue.android.view.action.QueryTask;

class ActivityListTask extends QueryTask<ItemTypeMetas> {
    
    final UserActivityPresenter presenter;
    final boolean refresh;
    final boolean clearFirst;
    final String userId;
    final String type;

    ActivityListTask(UserActivityPresenter presenter, boolean refresh, boolean clearFirst,
            String userId, String type) {
        this.presenter = presenter;
        this.refresh = refresh;
        this.clearFirst = clearFirst;
        this.userId = userId;
        this.type = type;
    }

    @Override
    protected void query(QueryTask<ItemTypeMetas>.QueryResult queryResult) throws Exception {
        // Refresh: optionally empties the cache, then loads the first 20 items. The count is the
        // size of what came back, or 0 when null.
        if (refresh) {
            if (clearFirst) {
                presenter.clearActivities();
            }
            queryResult.result = presenter.zhiyueModel.getUserActivitysManager().loadUserActivitiesNew(userId, type, 20);
            queryResult.count = queryResult.result == null ? 0 : ((ItemTypeMetas)queryResult.result).size();
        } else {
            // Load more: the manager returns the count it loaded, and the result is the whole
            // cached list for this user and type, so the adapter receives every page so far.
            queryResult.count = presenter.zhiyueModel.getUserActivitysManager().loadUserActivitiesMore(userId, type, 20);
            queryResult.result = presenter.zhiyueModel.getUserActivitysManager().getActivities(userId, type);
        }
    }
}
