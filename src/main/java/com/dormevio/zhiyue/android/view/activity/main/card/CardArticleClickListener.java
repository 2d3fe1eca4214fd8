/*
 * Handles a tap on a card's article. It first passes the atom to the owning controller's parent
 * listener, which decides what opens, and then submits a statistics task that describes the click.
 * The adapter and atom are fixed when the listener is created, so each bound view needs its own
 * instance.
 */
package com.dormevio.zhiyue.android.view.activity.main.card;

import android.view.View;
import android.view.View.OnClickListener;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.view.action.ActionFactory;
import com.dormevio.zhiyue.android.view.activity.main.CardFrameHost;
import com.dormevio.zhiyue.android.view.activity.main.card.CardViewController.CardAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

// 查看正文
@NBSInstrumented
class CardArticleClickListener implements OnClickListener {
    final CardAdapter adapter;
    final CardMetaAtom atom;

    CardArticleClickListener(CardAdapter adapter, CardMetaAtom atom) {
        this.adapter = adapter;
        this.atom = atom;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The parent listener runs before the statistics task is built, so the click is already
        // acted on if building or submitting the task throws.
        adapter.owner.parentListener.onAtomClick(atom);
        StatisticalUtil.executeIvTask(CardFrameHost.createIvTask(atom.getArticleId(), adapter.owner.params, atom.isPin(), 0, 0, ActionFactory.fromArticle(atom.getArticle())));
        NBSEventTraceEngine.onClickEventExit();
    }
}
