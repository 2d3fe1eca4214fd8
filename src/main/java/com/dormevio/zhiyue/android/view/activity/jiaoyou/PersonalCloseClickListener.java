/*
 * Closes the personal-profile activity when tapped, with finish wrapped in the tracing library's
 * click enter and exit hooks.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PersonalCloseClickListener implements View.OnClickListener {
    final JiaoYouPersonalActivity activity;

    PersonalCloseClickListener(JiaoYouPersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket finish(), so the traced click covers the whole handler.
        NBSEventTraceEngine.onClickEventEnter(v, PersonalCloseClickListener.this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
