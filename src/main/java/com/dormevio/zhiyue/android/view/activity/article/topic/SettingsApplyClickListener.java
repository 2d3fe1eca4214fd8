/*
 * Click handler that opens the post activity's URL input dialog, passing the post setting read
 * from userSettings at click time, so each click uses the current setting; the tracing calls
 * surround the click.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SettingsApplyClickListener implements View.OnClickListener {

    final SubjectPostActivity activity;

    SettingsApplyClickListener(SubjectPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.showUrlInputDialog(activity.userSettings.getPostSetting());
        NBSEventTraceEngine.onClickEventExit();
    }
}
