/*
 * Opens the list of users who agreed with the presenter's subject when the bound view is tapped,
 * reading the host activity and subject ID from the shared presenter at click time.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.likeview.ArticleAgreeUsersActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AgreeUsersClickListener implements View.OnClickListener {
    final TopicHeaderPresenter presenter;

    AgreeUsersClickListener(TopicHeaderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
// The enter and exit calls bracket the real work so the tracing engine records the whole click.
NBSEventTraceEngine.onClickEventEnter(v, this);
this.onClickImpl(v);
NBSEventTraceEngine.onClickEventExit();
    }

    private void onClickImpl(View v) {
        // The subject ID is read on each click, so later changes to the presenter's field are
        // picked up.
        ArticleAgreeUsersActivity.start(presenter.activity, presenter.subjectId,
                1);
    }
}
