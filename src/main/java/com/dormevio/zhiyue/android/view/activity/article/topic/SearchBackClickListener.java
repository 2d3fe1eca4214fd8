/*
 * Back button for the subject search screen. A click hides the search field's soft keyboard
 * through ViewUtils, then finishes the SubjectSearchActivity. The trace engine's enter and exit
 * calls wrap the whole handler.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchBackClickListener implements View.OnClickListener {
    final SubjectSearchActivity searchActivity;

    SearchBackClickListener(SubjectSearchActivity subjectSearchActivity) {
        this.searchActivity = subjectSearchActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ViewUtils.hideOrToggleSoftInput(searchActivity.searchEditText, searchActivity.getActivity(), true);
        searchActivity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
