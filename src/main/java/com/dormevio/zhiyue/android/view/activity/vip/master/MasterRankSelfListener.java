/*
 * Opens the viewer's own profile from the self row in the rank header, using the id, avatar and
 * name in the activity's self. It does nothing while self is null, and the tap is traced through
 * the NBSEventTraceEngine enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip.master;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.intent.OtherUserInfoIntents;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MasterRankSelfListener implements View.OnClickListener {
    final MasterRankActivity activity;

    MasterRankSelfListener(MasterRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (activity.self != null) {
            OtherUserInfoIntents.startOtherUserInfoByName(activity,
                    activity.self.getUserId(), activity.self.getAvatar(), activity.self.getName(), false);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
