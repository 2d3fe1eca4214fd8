/*
 * Handles a tap on an expert's call button: it records a CALL action, then dials the expert's
 * mobile number or, when there is none, shows a toast.
 */
package com.dormevio.zhiyue.android.view.adapter;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.ExpertsMetaMainImp;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.action.ArticleStatsTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ExpertCallClickListener implements View.OnClickListener {
    final ExpertAdapter adapter;
    final ExpertsMetaMainImp expert;

    ExpertCallClickListener(ExpertAdapter adapter, ExpertsMetaMainImp expert) {
        this.adapter = adapter;
        this.expert = expert;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        // Tracking runs before the number check, so taps are counted even when no number is
        // available.
        adapter.trackExpertAction(ArticleStatsTracker.ActionType.CALL, expert.getUserId());
        if (StringUtils.isNotBlank(expert.getMobile())) {
            // The number gets the tel: prefix, so a mobile of 12345 is dialed as tel:12345.
            ViewUtils.dialNumber(adapter.mContext, "tel:" + expert.getMobile());
        } else {
            ToastHelper.showToastIfNotNull(adapter.mContext, "该行家暂不支持电话联系");
        }

        NBSEventTraceEngine.onClickEventExit();
    }
}
