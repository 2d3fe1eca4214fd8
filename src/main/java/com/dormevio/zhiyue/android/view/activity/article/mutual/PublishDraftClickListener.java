/*
 * Starts a new post from the mutual page on click. It reports the click, then opens the draft
 * editor with a freshly built draft tagged with the page's clipId and refreshRequestCode.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.view.activity.admin.DraftNavigator;
import com.dormevio.zhiyue.android.view.action.QueryTask;
import com.dormevio.zhiyue.android.view.action.UserClickHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PublishDraftClickListener implements View.OnClickListener {
    final MutualPage header;

    PublishDraftClickListener(MutualPage header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        try {
            // The click report has a null callback, so the editor opens without waiting for it.
            // The same "20001" value goes into both this report and the draft.
            new UserClickHelper(ZhiyueApplication.getInstance()).sendUserClick("helpbt", "1", "20001", header.clipId, (QueryTask.QueryCallback) null);
            // The draft is built from the current time in milliseconds plus blank or zero fields,
            // so each click constructs a separate draft object.
            DraftNavigator.open(header.getActivity(), new TougaoDraft(System.currentTimeMillis(), "", 0, "", "20001", null), header.clipId, header.refreshRequestCode);
        } catch (Exception ex) {
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
