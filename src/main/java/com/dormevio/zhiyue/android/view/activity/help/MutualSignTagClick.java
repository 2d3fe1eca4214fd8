/*
 * Opens the tag selector for a result under the activity's REQUEST_TAGS code, handing over the
 * current tagIds list.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MutualSignTagClick implements View.OnClickListener {
    final MutualSignActivity activity;

    MutualSignTagClick(MutualSignActivity mutualSignActivity) {
        this.activity = mutualSignActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        HelpTagSelectorActivity.launchForResult(this.activity, this.activity.REQUEST_TAGS, this.activity.tagIds);
        NBSEventTraceEngine.onClickEventExit();
    }
}
