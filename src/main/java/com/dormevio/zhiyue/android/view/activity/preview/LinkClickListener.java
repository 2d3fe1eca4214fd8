/*
 * Opens the draft's link URL in the in-app browser when the link bar is tapped. The URL is read
 * from the draft at tap time; ArticlePreviewView attaches this listener only after checking that
 * the link and its URL exist.
 */
package com.dormevio.zhiyue.android.view.activity.preview;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.intent.InternalBrowserIntents;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LinkClickListener implements View.OnClickListener {
    final ArticlePreviewView articleView;

    LinkClickListener(ArticlePreviewView articleView) {
        this.articleView = articleView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        InternalBrowserIntents.openUrl(this.articleView.activity, this.articleView.draft.getItemLink().getLinkUrl(), false, false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
