/*
 * Opens the expert search screen when the list page's title-right image is tapped, by passing the
 * page's activity to ExpertSearchActivity.start, between NBSEventTraceEngine enter and exit calls.
 */
package com.dormevio.zhiyue.android.expert;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.ExpertSearchActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ExpertSearchClickListener implements View.OnClickListener {
    final ExpertListPage page;

    ExpertSearchClickListener(ExpertListPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        ExpertSearchActivity.start(page.activity);
       NBSEventTraceEngine.onClickEventExit();
    }
}
