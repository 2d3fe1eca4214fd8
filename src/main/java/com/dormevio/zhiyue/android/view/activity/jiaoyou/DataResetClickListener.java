/*
 * Click handler for the settings page's cancel button. It does not act at once: it opens a
 * confirmation dialog on the presenter's activity and wires the confirm button to
 * DataResetConfirmListener and the cancel button to DataResetCancelListener. Both dialog listeners
 * hold this object and reach the presenter through its settingPresenter field.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ClickDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DataResetClickListener implements View.OnClickListener {
    final SettingPresenter settingPresenter;

    DataResetClickListener(SettingPresenter settingPresenter) {
        this.settingPresenter = settingPresenter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ClickDialog.showConfirmDialog(settingPresenter.activity,
                settingPresenter.activity.getLayoutInflater(),
                "\u5173\u95ed\u975e\u8bda\u52ff\u6270\u5e76\u6e05\u7406\u6570\u636e",
                "\u5173\u95ed\u975e\u8bda\u52ff\u6270\u540e,\u60a8\u7684\u6240\u6709\u8d44\u6599\u548c\u559c\u6b22/\u88ab\u559c\u6b22\u90fd\u5c06\u88ab\u6e05\u9664,\u4e5f\u65e0\u6cd5\u6062\u590d", "\u786e\u5b9a", "\u53d6\u6d88", true,
                new DataResetConfirmListener(this),
                new DataResetCancelListener(this));
        // Exit is called as soon as the dialog is shown, so the traced span covers only opening
        // the dialog and not the user's later choice.
        NBSEventTraceEngine.onClickEventExit();
    }
}
