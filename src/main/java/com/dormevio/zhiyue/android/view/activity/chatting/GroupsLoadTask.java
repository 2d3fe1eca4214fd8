/*
 * Runs one server query for the user's groups and the recommended ones through the application's
 * API. query stores the reply in the QueryResult that QueryTask passes in, so the caller's
 * callback reads it from there.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverMyGroups;
import com.dormevio.zhiyue.android.view.action.QueryTask;

/** My groups and the recommended ones, from the server. */
class GroupsLoadTask extends QueryTask<DiscoverMyGroups> {
    final DiscoverGroupNewActivity activity;

    GroupsLoadTask(DiscoverGroupNewActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void query(QueryResult result) throws Exception {
        result.result = ZhiyueApplication.getInstance().getZhiyueModel().getApi().getDiscoverMyGroups();
    }
}
