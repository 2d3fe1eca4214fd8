/*
 * Relays a click on a child view to the holder's main view by calling performClick on it, so the
 * child triggers whatever click listener that view has.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentlist;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ViewProxyClickListener implements View.OnClickListener {

    final CommentAdapter.Holder commentHolder;

    ViewProxyClickListener(CommentAdapter.Holder commentHolder) {
        this.commentHolder = commentHolder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        commentHolder.view.performClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
