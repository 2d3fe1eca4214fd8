/*
 * On a tap, calls the topic page's openPost and then reports the click with the fixed code "20003"
 * and the page's subject id.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.action.UserClickHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SubjectFollowClickListener implements View.OnClickListener {
    final TopicHeaderHolder topicPage;

    SubjectFollowClickListener(TopicHeaderHolder page) {
        this.topicPage = page;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // openPost runs first. The report then goes through a new UserClickHelper built on the
        // application instance.
        this.topicPage.openPost();
        new UserClickHelper(ZhiyueApplication.getInstance()).sendPostClick("20003",
            this.topicPage.subjectId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
