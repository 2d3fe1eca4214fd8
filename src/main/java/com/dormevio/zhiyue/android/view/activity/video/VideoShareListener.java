/*
 * Responds to SNS share events for an article. When a share starts, the share is submitted through
 * UserSignHelper with the activity's share entry and area id, and the reply goes to
 * VideoShareResultCallback. Cancel and error events are ignored.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import com.dormevio.zhiyue.android.utils.share.ShareTask;
import com.dormevio.zhiyue.android.utils.share.SnsShareHelper;
import com.dormevio.zhiyue.android.view.action.UserSignHelper;

/**
 * [文章分享到sns的监听]
 *
 */
class VideoShareListener implements SnsShareHelper.ShareListener {
    final VideoDetailActivity activity;

    VideoShareListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareStart(ShareTask shareTask) {
        // The task's article id, target and share text are passed with the fixed values "", null
        // and 1.
        new UserSignHelper(activity.zhiyueModel).submitSignTaggedExtra(shareTask.getArticleId(), "", shareTask.getTarget(),
                shareTask.getShareText(), null, 1, activity.shareEntry, new VideoShareResultCallback(this), activity.areaId);
    }

    /**
     * These two handlers leave all state unchanged.
     */
    @Override
    public void onShareCancel(ShareTask shareTask) {
    }

    @Override
    public void onShareError(ShareTask shareTask) {

    }
}
