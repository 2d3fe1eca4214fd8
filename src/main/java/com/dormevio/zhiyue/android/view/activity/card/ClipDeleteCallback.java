/*
 * Turns the result of a clip delete request into a toast and, on success, local cleanup. The
 * failure text is the default, and a result code of 0 switches it to the success text. On success
 * the callback removes the atom from the adapter's card link, drops the stored clip and refreshes
 * the list.
 */
package com.dormevio.zhiyue.android.view.activity.card;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.action.ClipDeleteRequest;

import java.io.IOException;

class ClipDeleteCallback implements ClipDeleteRequest.Callback {
    final ClipDeleteClickListener owner;

    ClipDeleteCallback(ClipDeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void handle(Exception e, ActionMessage result) {
        String msg = owner.adapter.host.getContext().getString(
                R.string.card_link_delete_fail);
        // A returned result takes precedence over the exception. When both are null, the toast
        // shows the plain failure text.
        if (result != null) {
            if (result.getCode() == 0) {
                msg = owner.adapter.host.getContext().getString(
                        R.string.card_link_delete_success);
                if (owner.adapter.getCardLink() != null) {
                    owner.adapter.getCardLink().removeAtom(owner.atomId);
                }
                // A storage error here keeps the success text and appends the error message, and
                // the list is still refreshed.
                try {
                    owner.adapter
                            .host
                            .getApp()
                            .getClipManager()
                            .removeStoredClip(null, owner.clipId, null,
                                    null);
                } catch (IOException e2) {
                    msg += (":" + e2.getMessage());
                }
                owner.adapter.notifyDataSetChanged();
            } else {
                // Non-zero codes append the server message when one is present.
                if (result.getMessage() != null) {
                    msg += (":" + result.getMessage());
                }
            }
        } else if (e != null) {
            msg += (":" + e.getMessage());
        }
        ToastHelper
                .showToastIfNotNull(owner.adapter.host.getContext(), msg);
    }
}
