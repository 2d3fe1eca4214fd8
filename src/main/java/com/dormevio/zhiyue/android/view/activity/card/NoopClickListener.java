/*
 * Click listener that only reports enter and exit to the tracing engine. bindVideos installs it on
 * a video cover with no playable URL, so an earlier listener does not stay attached.
 */
package com.dormevio.zhiyue.android.view.activity.card;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NoopClickListener implements View.OnClickListener {
    final CardViewHolder holder;

    NoopClickListener(CardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
