/*
 * Runs when the unfollow dialog is confirmed and sends an unfollow request for the
 * FollowClickListener's user through a new UserFollowHelper. The UnfollowCallback it creates
 * reaches the view, the adapter and the user back through this listener's followClick.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual.adapter;

import android.view.View;

import com.dormevio.zhiyue.android.view.action.UserFollowHelper;
import com.dormevio.zhiyue.android.view.widget.ClickDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FollowConfirmListener implements ClickDialog.ClickListener{
    final FollowClickListener followClick;
    FollowConfirmListener(FollowClickListener followClick){
        this.followClick = followClick;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        new UserFollowHelper(followClick.helpAdapter.zhiyueModel)
                .unfollowUser(followClick.user.getUserId(), new UnfollowCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
