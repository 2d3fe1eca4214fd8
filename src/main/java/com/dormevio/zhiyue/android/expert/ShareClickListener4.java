/*
 * Opens the share dialog for a row's article, using the binder's special share path for category 7
 * and the ordinary one for every other category.
 */
package com.dormevio.zhiyue.android.expert;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShareClickListener4 implements View.OnClickListener {
    final ArticleItemBinder binder;
    final Article article;

    ShareClickListener4(ArticleItemBinder binder, Article article) {
        this.binder = binder;
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The article is the one built during binding; its category decides which share parameters
        // are used.
        if (article.getCat() == 7) {
            binder.shareSpecialArticle(article);
        } else {
            binder.shareArticle(article);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
