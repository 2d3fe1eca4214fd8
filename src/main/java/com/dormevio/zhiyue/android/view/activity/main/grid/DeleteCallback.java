/*
 * Turns the result of a clip delete request into local updates and a toast. A response code of
 * zero counts as success: the atom is removed from the adapter's card link, the stored clip is
 * dropped from the clip manager, and the grid redraws. Any other outcome leaves the data untouched
 * and reports the failure.
 */
package com.dormevio.zhiyue.android.view.activity.main.grid;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.action.ClipDeleteRequest.ClipDeleteCallback;

import java.io.IOException;

class DeleteCallback implements ClipDeleteCallback {
    final DeleteClickListener clickListener;

    DeleteCallback(DeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void handle(Exception e, ActionMessage am) {
        // Starts as the failure text, so every branch that does not reach success reports failure;
        // details are appended as ':' plus a message.
        String message = clickListener.adapter.host.getContext().getString(
                R.string.card_link_delete_fail);
        if (am != null) {
            if (am.getCode() == 0) {
                message = clickListener.adapter.host.getContext().getString(
                        R.string.card_link_delete_success);

                // The card link is null after the adapter's clear(), and removal is skipped in
                // that case.
                if (clickListener.adapter.cardLink != null) {
                    clickListener.adapter.cardLink.removeAtom(clickListener.itemId);
                }

                try {
                    clickListener.adapter.host.getModel().getClipManager()
                            .removeStoredClip(null, clickListener.clipId,
                                    null, null);
                } catch (IOException ioe) {
                    // A storage error keeps the success text but appends its message. The atom is
                    // already removed and the grid still refreshes.
                    message += ":" + ioe.getMessage();
                }
                clickListener.adapter.notifyDataSetChanged();
            } else if (am.getMessage() != null) {
                message += ":" + am.getMessage();
            }
        } else {
            // When there is no response at all, the exception's message, if an exception was
            // given, explains the failure.
            if (e != null) {
                message += ":" + e.getMessage();
            }
        }
        ToastHelper.showToastIfNotNull(
                clickListener.adapter.host.getContext(), message);
    }
}
