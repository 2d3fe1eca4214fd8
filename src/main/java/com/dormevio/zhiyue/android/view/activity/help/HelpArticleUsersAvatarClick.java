/*
 * Opens the profile of one agreeing user when that row's avatar is clicked, passing the user's id
 * and false to startOtherUserInfoQuick. The NBSEventTraceEngine enter and exit calls bracket the
 * work.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;
import com.dormevio.zhiyue.android.view.activity.intent.OtherUserInfoIntents;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HelpArticleUsersAvatarClick implements View.OnClickListener {
    final AgreeUserAdapter adapter;
    final AgreeUser user;

    HelpArticleUsersAvatarClick(AgreeUserAdapter agreeUserAdapter, AgreeUser agreeUser) {
        this.adapter = agreeUserAdapter;
        this.user = agreeUser;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The context is reached through the adapter's activity, so the adapter must still hold it
        // when the click fires.
        OtherUserInfoIntents.startOtherUserInfoQuick(this.adapter.activity.getActivity(), this.user.getUserId(), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
