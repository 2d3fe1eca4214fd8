/*
 * Opens another user's profile when an item built by the mutual page's user adapter is clicked. It
 * reaches the activity through the adapter's page field and passes the captured user's id with
 * false as the last argument.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.view.activity.intent.OtherUserInfoIntents;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserProfileClickListener implements View.OnClickListener {
    final MutualPage.MutualUserAdapter headerHolder;
    /**
     * Captured when the listener is built, so each clicked item needs its own listener instance.
     */
    final VoUserMe user;

    UserProfileClickListener(MutualPage.MutualUserAdapter headerHolder, VoUserMe user) {
        this.headerHolder = headerHolder;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        OtherUserInfoIntents.startOtherUserInfoQuick(headerHolder.page.activity, user.getUserId(), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
