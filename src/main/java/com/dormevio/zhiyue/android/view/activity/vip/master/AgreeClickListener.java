/*
 * Sends an agree toggle for the viewer's own rank entry when its view is tapped. The self entry
 * comes from the rank data given at construction, and its agreed value from before the tap is
 * handed to AgreeListResponse so the reply can flip it.
 */
package com.dormevio.zhiyue.android.view.activity.vip.master;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.user.master.MasterRankData;
import com.dormevio.zhiyue.android.model.meta.user.master.MasterRankUserBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AgreeClickListener implements View.OnClickListener {
    final MasterRankActivity activity;
    final MasterRankData rankData;

    AgreeClickListener(MasterRankActivity activity, MasterRankData rankData) {
        this.activity = activity;
        this.rankData = rankData;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        MasterRankUserBean bean = rankData.getSelf();
        if (bean != null) {
            String agreed = bean.getAgreed();
            // The view stays disabled until AgreeListResponse re-enables it on reply, so repeated
            // taps do not send overlapping requests.
            v.setClickable(false);
            activity.model.talentAgree(this, bean.getUserId(), activity.agreeWeek, activity.type,
                    new AgreeListResponse(this, v, bean, agreed));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
