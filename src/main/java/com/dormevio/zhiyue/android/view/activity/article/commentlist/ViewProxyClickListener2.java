/*
 * Same relay as ViewProxyClickListener: a click on another child view becomes performClick on the
 * holder's main view, reusing that view's click handling.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentlist;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ViewProxyClickListener2 implements View.OnClickListener {

    final CommentAdapter.Holder commentHolder;

    ViewProxyClickListener2(CommentAdapter.Holder commentHolder) {
        this.commentHolder = commentHolder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        commentHolder.view.performClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
