/*
 * Click handler for the contribute button: it opens the subject post screen on the topic list
 * activity, then reports a post click for the activity's subject through the usage helper.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.action.UserClickHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TopicContributeClickListener implements View.OnClickListener {
    final TopicListActivity activity;

    TopicContributeClickListener(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.onClickImpl(v);
        NBSEventTraceEngine.onClickEventExit();
    }

    private void onClickImpl(View v) {
        activity.openSubjectPost();
        // The click report uses a fresh helper built on the application, not the activity, and
        // sends the same event code on every tap.
        UserClickHelper userClickHelper = new UserClickHelper(ZhiyueApplication.getInstance());
        userClickHelper.sendPostClick("20003", activity.subjectId);

    }
}
