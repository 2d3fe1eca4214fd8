/*
 * Passes the server's reply to a grab-join share report on to the owning ShareManager's action
 * listener. This happens only when the query finished without an error and returned a result.
 */
package com.dormevio.zhiyue.android.utils.share;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.action.QueryTask;

/**
 * The server's answer to the report of a share that joins a grab (抢楼): handed to the share's action listener.
 */
class GrabJoinSignActionCallback implements QueryTask.QueryCallback<ActionMessage> {
    final ShareManager shareManager;
    final String type;

    GrabJoinSignActionCallback(ShareManager shareManager, String type) {
        this.shareManager = shareManager;
        this.type = type;
    }

    @Override
    public void handle(Exception e, ActionMessage result, int count) {
        // An error, a null result or a missing listener drops the reply with no notice. The
        // listener is read when the reply arrives, so a listener set after the report was sent
        // still hears it.
        if (e == null && result != null && shareManager.actionListener != null) {
            shareManager.actionListener.onActionMessage(result);
        }
    }

    @Override
    public void onBegin() {
    }
}
