/*
 * Click handler that finishes AreaKeyWordFeedActivity, closing that screen.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FeedCloseListener implements View.OnClickListener {
    final AreaKeyWordFeedActivity activity;

    FeedCloseListener(AreaKeyWordFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The trace enter and exit calls surround the finish call, so the click is recorded.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
