/*
 * Passes the bound item's article to the adapter's shareArticle when a wait-me-reply row is
 * clicked.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HelpWaitMeReplyArticleOpenClick implements View.OnClickListener {
    final HelpWaitMeReplyActivity.ReplyAdapter adapter;
    final MixFeedItemBvo item;

    HelpWaitMeReplyArticleOpenClick(HelpWaitMeReplyActivity.ReplyAdapter replyAdapter, MixFeedItemBvo mixFeedItemBvo) {
        this.adapter = replyAdapter;
        this.item = mixFeedItemBvo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The article is looked up through item at click time rather than stored, so the item
        // bound to this listener decides what is shared.
        this.adapter.shareArticle(this.item.getArticle());
        NBSEventTraceEngine.onClickEventExit();
    }
}
