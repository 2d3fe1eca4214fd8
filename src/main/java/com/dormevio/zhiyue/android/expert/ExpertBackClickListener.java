/*
 * Closes the expert list screen when its back image is tapped: onClick calls the page's finish,
 * which finishes the hosting activity, between NBSEventTraceEngine enter and exit calls.
 */
package com.dormevio.zhiyue.android.expert;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ExpertBackClickListener implements View.OnClickListener {
    final ExpertListPage page;

    ExpertBackClickListener(ExpertListPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        page.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
