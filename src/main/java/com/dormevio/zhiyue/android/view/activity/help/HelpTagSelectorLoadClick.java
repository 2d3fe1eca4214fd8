/*
 * Confirms the tag choice. The right button is made unclickable, hidden and greyed with iOS7_c,
 * and the progress bar is shown; then confirmSelection runs.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HelpTagSelectorLoadClick implements View.OnClickListener {
    final HelpTagSelectorActivity activity;

    HelpTagSelectorLoadClick(HelpTagSelectorActivity helpTagSelectorActivity) {
        this.activity = helpTagSelectorActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The busy state is shown before confirmSelection runs, and this handler never restores
        // the button.
        this.activity.rightButton.setClickable(false);
        this.activity.rightButton.setVisibility(View.GONE);
        this.activity.progressBar.setVisibility(View.VISIBLE);
        this.activity.rightButton.setTextColor(this.activity.getResources().getColor(R.color.iOS7_c));
        this.activity.confirmSelection();
        NBSEventTraceEngine.onClickEventExit();
    }
}
