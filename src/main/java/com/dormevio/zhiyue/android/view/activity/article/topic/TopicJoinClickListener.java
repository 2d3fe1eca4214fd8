/*
 * Starts the join flow: a click asks the model for the clip's default subject, and
 * DefaultSubjectCallback opens the post screen when the answer arrives.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

@NBSInstrumented
class TopicJoinClickListener implements View.OnClickListener {
    /**
     * Passed unchanged to SubjectPostActivity by the callback.
     */
    final ArrayList items;
    final TopicHeaderImageHandler topicFragment;

    TopicJoinClickListener(TopicHeaderImageHandler topicFragment, ArrayList arrayList) {
        this.topicFragment = topicFragment;
        this.items = arrayList;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The callback gets this listener so it can still reach the holder and the items after the
        // request returns.
        this.topicFragment.holder.zhiyueModel.getDefaultSubject(this.topicFragment.holder.activity, this.topicFragment.holder.clipId, new DefaultSubjectCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
