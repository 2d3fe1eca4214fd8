/*
 * Submit button handler for ExactPushActivity. When no category is selected it shows a toast
 * asking the user to choose one below; otherwise it calls submit.
 */
package com.dormevio.zhiyue.android.view.activity.job;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class SubmitClickListener implements View.OnClickListener {
    final ExactPushActivity activity;

    SubmitClickListener(ExactPushActivity exactPushActivity) {
        activity = exactPushActivity;
    }

    @Override
    public void onClick(View v) {

        NBSEventTraceEngine.onClickEventEnter(v, this);// 统计事件

        List<CategoryItemBean> data = activity.categoryAdapter.getData();
        // A null or empty list stops here, and the trace exit call runs before the early return so
        // every enter has a matching exit.
        if (data == null || data.size() == 0) {
            ToastHelper.showToastIfNotNull(activity, "请在下方选择期望职位");
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        activity.submit();
        NBSEventTraceEngine.onClickEventExit();
    }
}
