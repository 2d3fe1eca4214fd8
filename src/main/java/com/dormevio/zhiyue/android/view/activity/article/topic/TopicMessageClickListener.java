/*
 * Opens the VIP message center from the topic header. It also hides replayView and clears the
 * new-message flag for the current user and clip.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TopicMessageClickListener implements View.OnClickListener {
    final TopicHeaderHolder owner;

    TopicMessageClickListener(TopicHeaderHolder topicHeaderHolder) {
        this.owner = topicHeaderHolder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.owner.replayView.setVisibility(View.GONE);
        VipMessageCenterActivity.start(this.owner.getActivity(), FixNavActivity.REQUEST_CODE_VIP_MESSAGE);
        // The flag is cleared as soon as the screen opens, so it is gone even if the user leaves
        // without reading anything.
        this.owner.zhiyueModel.getAppCountsManager().clearNewMsgFlag(this.owner.zhiyueModel.getUserId(), this.owner.clipId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
