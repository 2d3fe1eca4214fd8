/*
 * Handles a tap on a grid cell. The adapter's frame host receives the atom first, then a
 * statistics task is submitted with the adapter's page metadata, the pin flag and an action built
 * from the article. It mirrors the card article tap but reads the listener and page metadata from
 * GridAdapter.
 */
package com.dormevio.zhiyue.android.view.activity.main.grid;

import android.view.View;
import android.view.View.OnClickListener;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.view.action.ActionFactory;
import com.dormevio.zhiyue.android.view.activity.main.CardFrameHost;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GridItemClickListener implements OnClickListener {
    final GridAdapter adapter;
    final CardMetaAtom atom;

    GridItemClickListener(GridAdapter adapter, CardMetaAtom atom) {
        this.adapter = adapter;
        this.atom = atom;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        adapter.listener.onAtomClick(atom);
        StatisticalUtil.executeIvTask(CardFrameHost.createIvTask(atom.getArticleId(), adapter.pageMeta, atom.isPin(), 0,
                0, ActionFactory.fromArticle(atom.getArticle())));
        NBSEventTraceEngine.onClickEventExit();
    }
}
