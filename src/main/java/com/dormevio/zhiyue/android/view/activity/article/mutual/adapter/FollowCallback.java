/*
 * Receives the result of a follow request, locking the FollowClickListener's follow view while the
 * request runs, then either marking the user as followed or toasting an error. The view, the
 * adapter and the user are all reached through that listener.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual.adapter;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.action.UserFollowHelper;

class FollowCallback extends UserFollowHelper.FollowListenerAdapter {
    final FollowClickListener followClick;

    FollowCallback(FollowClickListener followClick) {
        this.followClick = followClick;
    }

    @Override
    public void onBegin() {
        followClick.followView.setClickable(false);
    }

    @Override
    public void handle(Exception ex, ActionMessage message) {
        followClick.followView.setClickable(true);
        // Success means no exception and code 0. The label switches to followed and the user's
        // flag is set to 1, so the next click offers unfollow.
        if (ex == null && message.getCode() == 0) {// 成功
            followClick.helpAdapter.updateFollowState(followClick.followView, 1);
            followClick.user.setFollowing(1);
            return;
        }

        // The error text falls back in order: the unknown-error string, then the exception
        // message, then a non-blank server message, which wins over both.
        String error = followClick.helpAdapter.mContext.getString(R.string.error_unknown);
        if (ex != null)
            error = ex.getMessage();
        if (message != null && StringUtils.isNotBlank(message.getMessage()))
            error = message.getMessage();
        ToastHelper.showToastIfNotNull(followClick.helpAdapter.mContext, error);
    }
}
