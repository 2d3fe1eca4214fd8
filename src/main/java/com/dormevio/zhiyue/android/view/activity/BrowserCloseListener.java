/*
 * Click handler that finishes the ScoreMallBorwser activity, closing the whole screen rather than
 * going back a page.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BrowserCloseListener implements View.OnClickListener {
    final ScoreMallBorwser browser;

    BrowserCloseListener(ScoreMallBorwser browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        // The trace enter and exit calls surround the finish call.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        browser.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
