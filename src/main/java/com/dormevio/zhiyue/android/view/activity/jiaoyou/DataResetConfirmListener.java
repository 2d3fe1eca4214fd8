/*
 * Confirm-button handler for the data-reset dialog. It reaches the settings presenter through the
 * stored DataResetClickListener and calls closeDating, which sends the dating-close request; the
 * call sits between the trace engine's enter and exit hooks.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ClickDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DataResetConfirmListener implements ClickDialog.ClickListener {
    final DataResetClickListener dataResetClickListener;

    DataResetConfirmListener(DataResetClickListener dataResetClickListener) {
        this.dataResetClickListener = dataResetClickListener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        dataResetClickListener.settingPresenter.closeDating();
        NBSEventTraceEngine.onClickEventExit();
    }
}
