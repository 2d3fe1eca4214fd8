/*
 * Opens an article from the wait-me-reply list and logs the click. ArticleActionHelper is built on
 * the adapter's activity to open the article. A MY_HELP log with the article id, the item's
 * position and a description then goes to StatisticalUtil.executeLogTask.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.utils.ArticleActionHelper;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.view.action.ActionFactory;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HelpWaitMeReplyArticleDetailClick implements View.OnClickListener {
    final HelpWaitMeReplyActivity.ReplyAdapter adapter;
    final VoArticleDetail article;
    /**
     * item supplies only the list position for the log.
     */
    final MixFeedItemBvo item;

    HelpWaitMeReplyArticleDetailClick(HelpWaitMeReplyActivity.ReplyAdapter replyAdapter, VoArticleDetail voArticleDetail, MixFeedItemBvo mixFeedItemBvo) {
        this.adapter = replyAdapter;
        this.article = voArticleDetail;
        this.item = mixFeedItemBvo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        new ArticleActionHelper(this.adapter.activity.getActivity()).openArticle(this.article);
        // This log uses the MY_HELP type and the article id, where the replied list's handler logs
        // a clip id instead.
        StatisticalUtil.executeLogTask(ActionFactory.buildLog(ActionFactory.HelpLogType.MY_HELP, this.article.getId(), this.item.getPostion(), ActionFactory.describeArticle(this.article)));
        NBSEventTraceEngine.onClickEventExit();
    }
}
