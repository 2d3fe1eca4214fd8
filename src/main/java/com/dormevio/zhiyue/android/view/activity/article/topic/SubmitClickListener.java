/*
 * Handles the submit tap: it closes the input panel if it is open, records a submit-click event
 * with the user's bind status and the draft's issue and entry ids, then starts the media picker.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.dormevio.zhiyue.android.view.action.UserClickHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SubmitClickListener implements View.OnClickListener {

    final SubjectPostActivity activity;

    SubmitClickListener(SubjectPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (activity.isInputPanelShowing()) {
            activity.getInputPanel().hide();
        }
        // Stays false when the model has no user, so isBinded is never called on a null user.
        boolean isBind = false;
        if (activity.zhiyueApplication.getZhiyueModel().getUser() != null) {
            isBind = activity.zhiyueApplication.getZhiyueModel().getUser().isBinded();
        }
        // Without a draft, both tracking values fall back to empty strings rather than null.
        String source = activity.draft != null ? activity.draft.getIssueId() : "";
        String channelId = activity.draft != null ? activity.draft.getEntry() : "";
        new UserClickHelper(activity.zhiyueApplication).trackSubmitClick(isBind, channelId, source);
        activity.getMediaPicker().start();
        NBSEventTraceEngine.onClickEventExit();
    }
}
