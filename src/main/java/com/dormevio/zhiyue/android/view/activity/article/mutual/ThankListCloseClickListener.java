/*
 * Closes the thank-list screen when its close control is clicked by finishing the
 * MutualThankListActivity passed at construction. The handler body sits between the click trace
 * enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

// 感谢列表关闭
@NBSInstrumented
class ThankListCloseClickListener implements View.OnClickListener {
    final MutualThankListActivity activity;

    ThankListCloseClickListener(MutualThankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
