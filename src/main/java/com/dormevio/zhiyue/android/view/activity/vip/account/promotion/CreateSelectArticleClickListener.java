/*
 * Opens the article picker from the create screen by passing the activity's entryId and the value
 * 1 to MyRedPackageSelectArticleActivity.start, then calls hideOrToggleSoftInput on
 * selectArticleView.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CreateSelectArticleClickListener implements View.OnClickListener {
    final MyRedPackageCreateActivity activity;

    CreateSelectArticleClickListener(MyRedPackageCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        MyRedPackageSelectArticleActivity.start(activity.getActivity(), activity.entryId, 1);
        // Called with true, the same argument RedPackageCreateFocusListener uses when a field
        // loses focus.
        ViewUtils.hideOrToggleSoftInput(activity.selectArticleView, activity.getActivity(), true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
