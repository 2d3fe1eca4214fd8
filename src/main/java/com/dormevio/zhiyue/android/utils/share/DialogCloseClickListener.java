/*
 * Dismisses the dialog it was built with when its view is clicked. The dismissal sits between the
 * trace engine's enter and exit calls, so the recorded click event spans the handler's work.
 */
package com.dormevio.zhiyue.android.utils.share;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DialogCloseClickListener implements View.OnClickListener {
    final ShareManager2 shareManager;
    final Dialog dialog;

    DialogCloseClickListener(ShareManager2 shareManager, Dialog dialog) {
        this.shareManager = shareManager;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
