/*
 * Turns the outcome of a clip delete request into a toast and, on success, into local removal of
 * the item. It starts from the failure text and swaps in the success text only when the server
 * message has code 0; it then drops the atom from the adapter's card link, removes the stored clip
 * entry and redraws the list.
 */
package com.dormevio.zhiyue.android.view.activity.main.cardlist;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.action.ClipDeleteRequest;

import java.io.IOException;

class DeleteResultHandler implements ClipDeleteRequest.ClipDeleteCallback {
    final DeleteConfirmListener confirmListener;

    DeleteResultHandler(DeleteConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void handle(Exception e, ActionMessage message) {

        String msg = confirmListener.controller.activity.getContext().getString(
                R.string.card_link_delete_fail);
        // A non-null message takes precedence over the exception, which is only read when message
        // is null. Details are appended after a colon, e.g. failure text + ":" + server message.
        if (message != null) {
            if (message.getCode() == 0) {
                msg = confirmListener.controller.activity.getContext().getString(
                        R.string.card_link_delete_success);
                if (confirmListener.controller.adapter.getCardLink() != null) {
                    confirmListener.controller.adapter.getCardLink().removeAtom(
                            confirmListener.itemId);
                }
                try {
                    confirmListener.controller.activity.getZhiyueModel().getClipManager().removeStoredClip(null,
                            confirmListener.clipMetaId, null, null);
                } catch (IOException e1) {
                    // If removing the stored clip fails, the success text stays but gets the
                    // IOException message appended, and the list is still redrawn.
                    msg += ":" + e1.getMessage();
                }
                confirmListener.controller.adapter.notifyDataSetChanged();
            } else if (message.getMessage() != null) {
                msg += ":" + message.getMessage();
            }
        } else if (e != null) {
            msg += ":" + e.getMessage();
        }
        ToastHelper.showToastIfNotNull(confirmListener.controller.activity.getContext(),
                msg);
    }
}
