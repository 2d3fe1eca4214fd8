/*
 * Returns the tapped topic to whichever screen receives SubjectSearchActivity's result. It puts
 * the shown title, the subject id and the getMustHaveImage value into an intent, sets that intent
 * as an OK result and finishes the activity.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TopicSelectClickListener implements View.OnClickListener {

    /**
     * Held only so the activity can be reached through binder.activity.
     */
    final TopicItemBinder binder;
    final SubjectSearchActivity.ResultViewHolder viewHolder;
    final TopicListBean topicBean;

    TopicSelectClickListener(TopicItemBinder binder, SubjectSearchActivity.ResultViewHolder viewHolder, TopicListBean topicBean) {
        this.binder = binder;
        this.viewHolder = viewHolder;
        this.topicBean = topicBean;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Intent resultIntent = new Intent();
        // The title comes from the row's text, so it includes the hash marks added by
        // TopicItemBinder, as in #Travel#.
        resultIntent.putExtra("RESULT_SEARCH_SUBJECT", viewHolder.titleView.getText().toString());
        resultIntent.putExtra("RESULT_SEARCH_SUBJECT_ID", topicBean.getSubjectId());
        resultIntent.putExtra("RESULT_SEARCH_SUBJECT_PIC", topicBean.getMustHaveImage());
        // The result is set before finish so that it is in place when the activity closes.
        binder.activity.setResult(Activity.RESULT_OK, resultIntent);
        binder.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
