/*
 * Click handler that opens the earlier-issues screen. It closes the comment input panel on the
 * held activity, then starts TabloidEarlyListActivity, all between the NBS trace enter and exit
 * calls.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TabloidEarlyEntryListener implements View.OnClickListener {
    final TabloidListActivity activity;

    TabloidEarlyEntryListener(TabloidListActivity tabloidListActivity) {
        this.activity = tabloidListActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.activity.commentInputBar.closePanel();
        // getActivity() supplies the Context for this explicit Intent.
        this.activity.startActivity(new Intent(this.activity.getActivity(), TabloidEarlyListActivity.class));
        NBSEventTraceEngine.onClickEventExit();
    }
}
