/*
 * Opens the expert suggestion screen for one field in the expert list's header grid, passing that
 * field's id and name.
 */
package com.dormevio.zhiyue.android.expert;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.account.ExpertSuggestionActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ExpertClickListener implements View.OnClickListener {
    final ExpertListPage2.FieldAdapter adapter;
    final int position;

    ExpertClickListener(ExpertListPage2.FieldAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The field is read from adapter.mList at click time, so if setData has replaced the list
        // since binding, position indexes the new list.
        ExpertSuggestionActivity.startWithSkill(adapter.page.activity, adapter.mList.get(position).getId(), adapter.mList.get(position).getName());
        NBSEventTraceEngine.onClickEventExit();
    }
}
