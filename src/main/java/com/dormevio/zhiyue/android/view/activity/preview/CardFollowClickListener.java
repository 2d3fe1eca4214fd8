/*
 * On tap, starts a follow of the card's user using the holder's model, and passes the result to a
 * CardFollowListener built around this listener, between the trace's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.preview;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.view.action.UserFollowHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CardFollowClickListener implements View.OnClickListener {

    /**
     * Holder that supplies the model and the id of the user to follow.
     */
    final CreatorCardHolder card;

    CardFollowClickListener(CreatorCardHolder creatorCardHolder, Activity activity) {
        card = creatorCardHolder;
        this.activity = activity;
    }

    final Activity activity;

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        new UserFollowHelper(card.zhiyueModel).followUser(card.userId, new CardFollowListener(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
