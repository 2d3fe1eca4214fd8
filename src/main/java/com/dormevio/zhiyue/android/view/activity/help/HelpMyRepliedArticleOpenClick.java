/*
 * Hands the bound item's article to the adapter's shareArticle when a row of the replied list is
 * clicked, so the item captured at bind time decides what is shared.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HelpMyRepliedArticleOpenClick implements View.OnClickListener {
    final HelpMyRepliedActivity.WaitMeReplyAdapter adapter;
    final MixFeedItemBvo item;

    HelpMyRepliedArticleOpenClick(HelpMyRepliedActivity.WaitMeReplyAdapter myRepliedAdapter, MixFeedItemBvo mixFeedItemBvo) {
        this.adapter = myRepliedAdapter;
        this.item = mixFeedItemBvo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The article is read from the item at click time, not stored when the listener is built.
        this.adapter.shareArticle(this.item.getArticle());
        NBSEventTraceEngine.onClickEventExit();
    }
}
