/*
 * Click handler that asks the activity's image picker to open the gallery, with the trace engine's
 * enter and exit calls around it.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SecondActionClickListener implements View.OnClickListener {
    final HelpTougaoActivity activity;

    SecondActionClickListener(HelpTougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.imagePicker.openGallery();
        NBSEventTraceEngine.onClickEventExit();
    }

}
