/*
 * Holds a user id, target id and tag and passes them unchanged to the model's openTalk when the
 * task runs, ignoring the QueryResult.
 */
package com.dormevio.zhiyue.android.utils;

import com.dormevio.zhiyue.android.ZhiyueApplication;

final class OpenTalkTask extends com.dormevio.zhiyue.android.view.action.QueryTask<String> {
    final String userId;
    final String targetId;
    final String talkTag;

    OpenTalkTask(String userId, String targetId, String talkTag) {
        this.userId = userId;
        this.targetId = targetId;
        this.talkTag = talkTag;
    }

    @Override
    protected void query(QueryResult queryResult) throws Exception {
        // Any exception from openTalk leaves query as declared, through its throws clause.
        ZhiyueApplication.getInstance().getZhiyueModel().openTalk(userId, targetId, talkTag);
    }
}
