/*
 * Carries one feed record's five values from the constructor into a single call to the model's
 * feedView when the task runs. It has no state beyond those final fields.
 */
package com.dormevio.zhiyue.android.utils;

import com.dormevio.zhiyue.android.ZhiyueApplication;

final class FeedViewTask extends com.dormevio.zhiyue.android.view.action.QueryTask<String> {
    final String feedUserId;
    final String feedTargetId;
    final String type;
    final String id;
    final String action;

    FeedViewTask(String userId, String targetId,
                 String beanType, String id, String action) {
        this.feedUserId = userId;
        this.feedTargetId = targetId;
        this.type = beanType;
        this.id = id;
        this.action = action;
    }

    @Override
    protected void query(QueryResult queryResult) throws Exception {
        // The QueryResult argument is not touched, so the task hands nothing back through it. Any
        // exception from feedView leaves query unchanged.
        ZhiyueApplication.getInstance().getZhiyueModel().feedView(feedUserId, feedTargetId, type, id, action);
    }
}
