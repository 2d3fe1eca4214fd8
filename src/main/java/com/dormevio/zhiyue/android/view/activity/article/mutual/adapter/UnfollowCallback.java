/*
 * Receives the result of an unfollow request sent from a confirmed dialog. It locks the follow
 * view while the request runs, then either marks the user as not followed or toasts an error. The
 * view, the adapter and the user are reached through the stored FollowConfirmListener's
 * followClick.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual.adapter;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.action.UserFollowHelper;

class UnfollowCallback extends UserFollowHelper.FollowListenerAdapter {
    final FollowConfirmListener confirmListener;

    UnfollowCallback(FollowConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onBegin() {
        confirmListener.followClick.followView.setClickable(false);
    }

    @Override
    public void handle(Exception ex, ActionMessage message) {
        confirmListener.followClick.followView.setClickable(true);
        // Success needs no exception, a non-null message and code 0. The label then returns to
        // +follow and the user's flag to 0.
        if (ex == null && message != null && message.getCode() == 0) {// 成功
            confirmListener.followClick.helpAdapter.updateFollowState(confirmListener.followClick.followView, 0);
            confirmListener.followClick.user.setFollowing(0);
            return;
        }

        // A non-blank server message overrides the exception message, which in turn overrides the
        // unknown-error text.
        String error = confirmListener.followClick.helpAdapter.mContext.getString(R.string.error_unknown);
        if (ex != null)
            error = ex.getMessage();
        if (message != null && StringUtils.isNotBlank(message.getMessage()))
            error = message.getMessage();
        ToastHelper.showToastIfNotNull(confirmListener.followClick.helpAdapter.mContext, error);
    }
}
