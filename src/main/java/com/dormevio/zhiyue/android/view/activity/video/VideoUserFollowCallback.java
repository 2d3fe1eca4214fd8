/*
 * Applies the follow state from a basic-info query to the activity. The update happens only when
 * the query succeeded and the page is still open.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import com.dormevio.zhiyue.android.model.meta.user.UserBasicMeta;
import com.dormevio.zhiyue.android.view.action.QueryTask;

class VideoUserFollowCallback implements QueryTask.QueryCallback<UserBasicMeta> {
    final VideoDetailActivity activity;

    VideoUserFollowCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void handle(Exception e, UserBasicMeta result, int cachedResultsCount) {
        // An error, a null result or a finishing activity leaves the follow state unchanged.
        if (e == null && result != null && !activity.isFinishing()) {
            activity.setFollow(result.getFollow());
        }
    }
}
