/*
 * Fetches one page of who viewed my profile for the current user. It uses the activity's next
 * mark, taken when the task is built, and pages of PAGE_SIZE.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.chatting.WhoViewMeMeta;
import com.dormevio.zhiyue.android.view.action.QueryTask;

/** One page of the users who viewed my profile, from the page mark the activity keeps. */
class FetchRecordsTask extends QueryTask<WhoViewMeMeta> {
    static final int PAGE_SIZE = 20;

    final ProfileBrowseRecordsListActivity activity;
    final String next;

    FetchRecordsTask(ProfileBrowseRecordsListActivity activity) {
        this.activity = activity;
        // next is copied at construction, so later changes to activity.next do not affect this
        // task. Each page needs a new task.
        this.next = activity.next;
    }

    @Override
    protected void query(QueryResult result) throws Exception {
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        // The user id is read from the model when the query runs.
        result.result = model.getApi().getWhoViewMe(model.getUserId(), next, PAGE_SIZE);
    }
}
