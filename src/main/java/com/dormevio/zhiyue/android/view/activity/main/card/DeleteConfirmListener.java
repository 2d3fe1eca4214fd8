/*
 * Runs when the user confirms the delete dialog. It sends a ClipDeleteRequest for the atom and
 * hands the outcome to DeleteResultHandler, which reads atomId and clipId back from this listener.
 * The NBSEventTraceEngine enter and exit calls bracket the click for tracing.
 */
package com.dormevio.zhiyue.android.view.activity.main.card;

import android.view.View;

import com.dormevio.zhiyue.android.view.action.ClipDeleteRequest;
import com.dormevio.zhiyue.android.view.widget.ClickDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DeleteConfirmListener implements ClickDialog.ClickListener {
    final CardViewController owner;
    final String atomId;
    final String clipId;

    DeleteConfirmListener(CardViewController owner, String atomId,
            String clipId) {
        this.owner = owner;
        this.atomId = atomId;
        this.clipId = clipId;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only atomId goes into the request. clipId is kept here for the handler, which removes
        // the stored clip after a successful delete.
        new ClipDeleteRequest(owner.cardView.getModel(), atomId)
                .execute(new DeleteResultHandler(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
