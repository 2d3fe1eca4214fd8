/*
 * Toggles following of one ranked user from that user's follow view. Anonymous viewers are sent to
 * VipLoginActivity.d instead. Signed-in viewers who already follow get a confirmation dialog whose
 * FollowConfirmListener unfollows, and others follow at once with a FollowCallback. Both callbacks
 * read the three fields back to update the view and the user.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.action.UserFollowHelper;
import com.dormevio.zhiyue.android.view.widget.ClickDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FollowClickListener implements View.OnClickListener {
    final HelpRankAdapter helpAdapter;
    final VoUserMe user;
    final TextView followView;

    FollowClickListener(HelpRankAdapter helpAdapter, VoUserMe user, TextView followView) {
        this.helpAdapter = helpAdapter;
        this.user = user;
        this.followView = followView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A following value of 1 means followed, and any other value takes the follow branch.
        if (user.getFollowing() == 1) {
            if (helpAdapter.zhiyueModel.isUserAnonymous()) {
                // Casting mContext to Activity requires the adapter to have been built with an
                // Activity context.
                VipLoginActivity.d((Activity) helpAdapter.mContext, 1);
            } else

            {
                // The dialog asks whether to unfollow, and no request is sent until its confirm
                // listener runs.
                ClickDialog.show(helpAdapter.mContext, (LayoutInflater) helpAdapter.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE), "确定要取消关注吗?", "", "确定", true, new FollowConfirmListener(this));
            }
        } else {

            if (helpAdapter.zhiyueModel.isUserAnonymous()) {
                VipLoginActivity.d((Activity) helpAdapter.mContext, 1);
            } else
                new UserFollowHelper(helpAdapter.zhiyueModel).followUser(user.getUserId(), new FollowCallback(this));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
