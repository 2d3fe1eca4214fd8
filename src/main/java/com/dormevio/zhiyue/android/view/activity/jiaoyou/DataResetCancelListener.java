/*
 * Cancel-button handler for the data-reset confirmation dialog built in DataResetClickListener.
 * Its click only wraps the event in the trace engine's enter and exit calls, so this class takes
 * no other action when the user cancels.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ClickDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DataResetCancelListener implements ClickDialog.ClickListener {
    final DataResetClickListener dataResetClickListener;

    DataResetCancelListener(DataResetClickListener dataResetClickListener) {
        this.dataResetClickListener = dataResetClickListener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
