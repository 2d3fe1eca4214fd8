/*
 * Uploads one list of tracker log parameters through the tracker's model and stores the returned
 * ActionMessage. It catches nothing, so an exception from userClickCommit leaves query.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

import java.util.List;

class UserClickCommitTask extends QueryTask<ActionMessage> {
    final ArticleStatsTracker tracker;
    final List list;

    UserClickCommitTask(ArticleStatsTracker tracker, List list) {
        this.tracker = tracker;
        this.list = list;
    }

    @Override
    protected void query(QueryResult queryResult) throws Exception {
        queryResult.result = tracker.zhiyueModel.userClickCommit(list);
    }
}
