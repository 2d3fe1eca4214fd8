/*
 * Click handler for an article card: on tap it asks the owning adapter's listener to open the
 * atom, then runs a statistics task built from the atom's article id, the adapter's card holder,
 * the pin flag and the article type. The NBSEventTraceEngine enter and exit calls wrap the work so
 * the tracing agent records the whole click.
 */
package com.dormevio.zhiyue.android.view.activity.main.cardlist;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.view.action.ActionFactory;
import com.dormevio.zhiyue.android.view.activity.main.CardFrameHost;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleCardClickListener implements View.OnClickListener {
    final CardMetaAtom atom;

    ArticleCardClickListener(MainListAdapter mainListAdapter,
                             CardMetaAtom cardMetaAtom) {
        this.owner = mainListAdapter;
        this.atom = cardMetaAtom;
    }

    final MainListAdapter owner;

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        owner.listener.openAtom(atom);
        StatisticalUtil.executeIvTask(CardFrameHost.createIvTask(
                atom.getArticleId(),
                owner.cardHolder, atom.isPin(), 0, 0,
                ActionFactory.getArticleType(atom.getArticle())));
        NBSEventTraceEngine.onClickEventExit();
    }
}
