/*
 * Fetches basic user info for one user id through the activity's model, so the video page can read
 * the follow state. The result is placed into the holder.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import com.dormevio.zhiyue.android.model.meta.user.UserBasicMeta;
import com.dormevio.zhiyue.android.view.action.QueryTask;

/**
 * 获取用户基本信息的[关注]状态
 */
class VideoUserBasicQuery extends QueryTask<UserBasicMeta> {
    final VideoDetailActivity activity;
    final String userId;

    VideoUserBasicQuery(VideoDetailActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    protected void query(final QueryResult holder) throws Exception {
        // Any exception from getUserBasic leaves this method uncaught.
        holder.result = activity.zhiyueModel.getUserBasic(userId);
    }
}
