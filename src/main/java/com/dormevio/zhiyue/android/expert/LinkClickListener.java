/*
 * Opens the holder's article through ArticleActionHelper when a link view is tapped, passing the
 * link's URL as extLink of a fresh LinkParam.
 */
package com.dormevio.zhiyue.android.expert;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.draft.ItemLink;
import com.dormevio.zhiyue.android.utils.ArticleActionHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LinkClickListener implements View.OnClickListener {
    final FeedArticleHolder2 holder;
    final ItemLink link;
    final Context context;

    LinkClickListener(FeedArticleHolder2 holder, ItemLink link, Context context) {
        this.holder = holder;
        this.link = link;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        CardMetaAtom.LinkParam lp = new CardMetaAtom.LinkParam();
        lp.extLink = link.getLinkUrl();
        // The context is cast to Activity, so this listener may only be built with an Activity;
        // any other Context throws ClassCastException on click.
        new ArticleActionHelper((Activity) context, lp).openArticle(holder.article);
        NBSEventTraceEngine.onClickEventExit();
    }
}
