/*
 * Click handler that empties the at-user search field. The trace engine's enter and exit calls
 * bracket the body, so anything added must stay between them.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClearSearchClickListener implements View.OnClickListener {
    final AtUserSearchActivity host;

    ClearSearchClickListener(AtUserSearchActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        host.searchInput.setText("");

        NBSEventTraceEngine.onClickEventExit();
    }
}
