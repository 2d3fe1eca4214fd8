/*
 * Tracks a follow request started from the video page. The follow button is disabled while the
 * request runs. When it ends, the button is re-enabled and either a success toast with follow
 * state 1 or an error toast is shown.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.action.UserFollowHelper;

/**
 * 关注请求成功的回调监听
 *
 */
class VideoFollowCallback extends UserFollowHelper.FollowListenerAdapter {
    final VideoDetailActivity activity;

    VideoFollowCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        // Disabling clicks prevents a second request from starting before the first finishes.
        // handle() turns clicks back on for success and failure alike.
        activity.followButton.setClickable(false);
    }

    @Override
    public void handle(Exception e, ActionMessage message) {
        activity.followButton.setClickable(true);
        // Success needs no exception, a non-null message and code 0. Any other combination goes to
        // the error branch.
        if (e == null && message != null && message.getCode() == 0) {
            ToastHelper.showToastIfNotNull(activity, "关注成功");
            activity.setFollow(1);
        } else {
            // The error text is chosen in three steps, and each later step overrides the earlier
            // one. The generic unknown-error string comes first, then the exception's message,
            // then a non-blank server message. For example, an exception together with a server
            // message "limit reached" shows "limit reached".
            String errMsg = activity.getResources().getString(
                    R.string.error_unknown);
            if (e != null) {
                errMsg = e.getMessage();
            }

            if (message != null && StringUtils.isNotBlank(message.getMessage())) {
                errMsg = message.getMessage();
            }
            ToastHelper.showToastIfNotNull(activity, errMsg);
        }
    }

}
