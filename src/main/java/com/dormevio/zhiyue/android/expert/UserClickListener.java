/*
 * Opens the profile of the user captured at construction when the view is tapped, by passing that
 * user's id, with false as the third argument, to OtherUserInfoIntents.startOtherUserInfoQuick.
 */
package com.dormevio.zhiyue.android.expert;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.view.activity.intent.OtherUserInfoIntents;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserClickListener implements View.OnClickListener {
    final PostsViewHolder owner;
    final Context context;
    final UserInfo user;

    UserClickListener(PostsViewHolder postsViewHolder, Context context, UserInfo user) {
        this.owner = postsViewHolder;
        this.context = context;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The user must be non-null; its id is read only at click time.
        OtherUserInfoIntents.startOtherUserInfoQuick(context, user.getUserId(), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
