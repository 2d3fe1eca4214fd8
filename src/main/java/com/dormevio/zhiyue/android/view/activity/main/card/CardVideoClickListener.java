/*
 * Handles a tap on a card's media area. Articles whose content contains a video are played through
 * VideoPlayer with the card view's context, and all other articles are treated like an article
 * tap.
 */
package com.dormevio.zhiyue.android.view.activity.main.card;

import android.view.View;
import android.view.View.OnClickListener;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.video.VideoPlayer;
import com.dormevio.zhiyue.android.view.action.ActionFactory;
import com.dormevio.zhiyue.android.view.activity.main.CardFrameHost;
import com.dormevio.zhiyue.android.view.activity.main.card.CardViewController.CardAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CardVideoClickListener implements OnClickListener {
    final CardAdapter adapter;
    final CardMetaAtom atom;

    CardVideoClickListener(CardAdapter adapter, CardMetaAtom atom) {
        this.adapter = adapter;
        this.atom = atom;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The video branch skips both the parent listener and the statistics task, so playing a
        // video opens no article and records no click.
        if (atom.getArticle().getContent().containsVideo()) {
            VideoPlayer.playCardVideo(atom, adapter.owner.cardView.getContext());
        } else {
            // Same steps and order as CardArticleClickListener: the parent listener is notified
            // first, then the statistics task is submitted with zero for both numeric arguments.
            adapter.owner.parentListener.onAtomClick(atom);
            StatisticalUtil.executeIvTask(CardFrameHost.createIvTask(atom.getArticleId(), adapter.owner.params, atom.isPin(), 0, 0, ActionFactory.fromArticle(atom.getArticle())));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
