/*
 * Supplies a ClickDialog button listener whose onClick does nothing, so pressing that button runs
 * no code here.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ClickDialog;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class NoOpClickListener implements ClickDialog.ClickListener {
    @Override
    public void onClick(View v) {
        //no-op
    }
}
