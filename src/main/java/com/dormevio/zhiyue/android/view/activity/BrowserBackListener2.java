/*
 * Click handler that moves the ScoreMallBorwser web view back one page, inside trace enter and
 * exit calls.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BrowserBackListener2 implements View.OnClickListener {
    final ScoreMallBorwser browser;

    BrowserBackListener2(ScoreMallBorwser browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the handler so the click is traced.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        browser.webView.goBack();
        NBSEventTraceEngine.onClickEventExit();
    }
}
