/*
 * Handles the confirm button of the delete dialog by sending a ClipDeleteRequest for one item
 * through the controller's model. The result goes to a DeleteResultHandler, which reads back the
 * controller, item id and clip meta id stored here.
 */
package com.dormevio.zhiyue.android.view.activity.main.cardlist;

import android.view.View;

import com.dormevio.zhiyue.android.view.action.ClipDeleteRequest;
import com.dormevio.zhiyue.android.view.widget.ClickDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DeleteConfirmListener implements ClickDialog.ClickListener {
    final MainListController controller;
    final String itemId;
    final String clipMetaId;

    DeleteConfirmListener(MainListController controller, String itemId,
                          String clipMetaId) {
        this.controller = controller;
        this.itemId = itemId;
        this.clipMetaId = clipMetaId;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The request carries only the item id; clipMetaId is kept for the handler's local cleanup
        // after a successful delete.
        ClipDeleteRequest deleteRequest = new ClipDeleteRequest(
                controller.activity.getZhiyueModel(), itemId);
        deleteRequest.execute(new DeleteResultHandler(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
