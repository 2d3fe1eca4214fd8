/*
 * Handles a tap on a subject row by sending the choice back to the screen that opened the search.
 * The row's shown title, the topic's subject id and its must-have-image value go into a result
 * Intent. It then sets RESULT_OK and finishes the search activity. Click-tracing enter and exit
 * calls wrap the body.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SubjectSelectListener implements View.OnClickListener {
    final SubjectItemBinder itemBinder;
    final SubjectSearchActivity.ResultViewHolder holder;
    final TopicListBean topic;

    SubjectSelectListener(SubjectItemBinder subjectItemBinder, SubjectSearchActivity.ResultViewHolder resultViewHolder, TopicListBean topicListBean) {
        itemBinder = subjectItemBinder;
        holder = resultViewHolder;
        topic = topicListBean;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Intent data = new Intent();
        // The title is read from the TextView, so it includes the # marks; toString() drops any
        // highlight span.
        data.putExtra("RESULT_SEARCH_SUBJECT", holder.titleView.getText().toString());
        data.putExtra("RESULT_SEARCH_SUBJECT_ID", topic.getSubjectId());
        data.putExtra("RESULT_SEARCH_SUBJECT_PIC", topic.getMustHaveImage());
        // The result must be set before finish() for the caller to receive it.
        itemBinder.searchActivity.setResult(Activity.RESULT_OK, data);
        itemBinder.searchActivity.finish();
        NBSEventTraceEngine.onClickEventExit();

    }
}
