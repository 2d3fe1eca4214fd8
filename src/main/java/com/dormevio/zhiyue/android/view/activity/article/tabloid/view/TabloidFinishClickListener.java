/*
 * Click handler that ends the tabloid list activity by calling finish, placed between the NBS
 * trace engine's click enter and exit calls, just as the back-button listener does.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TabloidFinishClickListener implements View.OnClickListener {
    final TabloidListActivity activity;

    TabloidFinishClickListener(TabloidListActivity tabloidListActivity) {
        this.activity = tabloidListActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
