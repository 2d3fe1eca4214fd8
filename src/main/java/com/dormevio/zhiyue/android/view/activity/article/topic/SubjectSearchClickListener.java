/*
 * Opens the subject search from the post screen's "more" view, passing 1 just as PostTouchListener
 * does when the subject text is tapped.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SubjectSearchClickListener implements View.OnClickListener {
    final HotTopicsLoadCallback parentCallback;

    SubjectSearchClickListener(HotTopicsLoadCallback hotTopicsQueryTask) {
        this.parentCallback = hotTopicsQueryTask;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The activity is reached through the load callback, which holds the post screen.
        SubjectSearchActivity.start(this.parentCallback.postActivity.getActivity(), 1);
        NBSEventTraceEngine.onClickEventExit();
    }
}
