/*
 * Click handler for a clip card that opens the clip's grid page. It reads the atom's clip metadata
 * and maps the template and the host model's user role to a grid id through CardLink.getType. It
 * then hands the name, id, tags, sort and parameters to a new GridMenuLauncher as a CLIP_FEED.
 */
package com.dormevio.zhiyue.android.view.activity.main.cardlist;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.Clip;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.main.MenuLauncher.DataType;
import com.dormevio.zhiyue.android.view.navigation.impl.GridMenuLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClipCardClickListener implements View.OnClickListener {
    final CardMetaAtom atom;

    ClipCardClickListener(MainListAdapter mainListAdapter,
                          CardMetaAtom cardMetaAtom) {
        this.owner = mainListAdapter;
        this.atom = cardMetaAtom;
    }

    final MainListAdapter owner;

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        final Clip clip = atom.getClip();
        // If the clip or its meta is missing, the click does nothing except the trace calls, and
        // the exit call still runs.
        if (clip != null) {
            final ClipMeta meta = clip.getMeta();
            if (meta != null) {
                final int gridId = CardLink.getType(meta.getTemplate(), owner.host.getModel().getUserRole());
                // A new launcher is created on each click and is not kept, so no state carries
                // over between taps.
                new GridMenuLauncher(owner.host.getContext()).openGridItem(gridId,
                        meta.getName(), DataType.CLIP_FEED, meta.getId(),
                        meta.getFirstTag(), meta.getSort(), meta.getSub(),
                        meta.isLbs(), false, false, meta.getTags(), false,
                        meta.getParams());
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
