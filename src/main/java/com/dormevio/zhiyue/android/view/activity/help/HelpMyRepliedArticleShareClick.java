/*
 * Opens an article from the replied list and logs the click. ArticleActionHelper is built on the
 * adapter's activity to open the article. A clip log carrying the article's clip id, its article
 * id, the item's position and a description then goes to StatisticalUtil.executeLogTask.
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
class HelpMyRepliedArticleShareClick implements View.OnClickListener {
    final HelpMyRepliedActivity.WaitMeReplyAdapter adapter;
    /**
     * The article is held apart from item, which here supplies only the logged position.
     */
    final VoArticleDetail article;
    final MixFeedItemBvo item;

    HelpMyRepliedArticleShareClick(HelpMyRepliedActivity.WaitMeReplyAdapter myRepliedAdapter, VoArticleDetail voArticleDetail, MixFeedItemBvo mixFeedItemBvo) {
        this.adapter = myRepliedAdapter;
        this.article = voArticleDetail;
        this.item = mixFeedItemBvo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        new ArticleActionHelper(this.adapter.activity.getActivity()).openArticle(this.article);
        // Logging runs after openArticle, so a throw while opening skips the log.
        StatisticalUtil.executeLogTask(ActionFactory.buildClipLog(this.article.getClipId(), this.article.getId(), this.item.getPostion(), ActionFactory.describeArticle(this.article)));
        NBSEventTraceEngine.onClickEventExit();
    }
}
