/*
 * Click handler bound to one tag. Each tag view gets its own instance holding its position, and a
 * click asks the NormalListTagView to select the tag at that position.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TagClickListener implements View.OnClickListener {
    final NormalListTagView tagView;
    final int position;

    TagClickListener(NormalListTagView normalListTagView, int position) {
        this.tagView = normalListTagView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        tagView.selectTag(position);
        NBSEventTraceEngine.onClickEventExit();
    }
}
