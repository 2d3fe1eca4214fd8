/*
 * Click handler for a card atom that passes the atom and the owning adapter's host context to
 * VideoPlayer.playCardVideo. The call is wrapped in NBSEventTraceEngine enter and exit calls for
 * click tracing, and the handler holds no state beyond the adapter and atom fixed at construction.
 */
package com.dormevio.zhiyue.android.view.activity.main.cardlist;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.video.VideoPlayer;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CardAtomClickListener implements View.OnClickListener {
    final CardMetaAtom atom;

    CardAtomClickListener(MainListAdapter mainListAdapter,
                          CardMetaAtom cardMetaAtom) {
        this.owner = mainListAdapter;
        this.atom = cardMetaAtom;
    }

    final MainListAdapter owner;

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VideoPlayer.playCardVideo(atom, owner.host.context);
        NBSEventTraceEngine.onClickEventExit();
    }
}
