/*
 * Turns the result of a delete request into one toast. On success it also removes the atom from
 * the current list, removes the stored clip and refreshes the cards.
 */
package com.dormevio.zhiyue.android.view.activity.main.card;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.action.ClipDeleteRequest;

import java.io.IOException;

class DeleteResultHandler implements ClipDeleteRequest.ClipDeleteCallback {
    final DeleteConfirmListener owner;

    DeleteResultHandler(DeleteConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void handle(Exception ex, ActionMessage msg) {
        // Starts from the failure text, which only a code 0 message replaces.
        String tips = owner.owner.cardView.getContext().getString(R.string.card_link_delete_fail);
        if (msg != null) {
            // On code 0 the atom is removed from the list the adapter holds at this moment, then
            // the stored clip is removed.
            if (msg.getCode() == 0) {
                tips = owner.owner.cardView.getContext().getString(
                        R.string.card_link_delete_success);
                CardLink cardLink = owner.owner.adapter.getCardLink();
                if (cardLink != null) {
                    cardLink.removeAtom(owner.atomId);
                }
                try {
                    owner.owner.cardView.getModel().getClipManager()
                            .removeStoredClip(null, owner.clipId, null, null);
                } catch (IOException e) {
                    // A failure to remove the stored clip only adds to the success text; the card
                    // list is still updated below.
                    tips += (":" + e.getMessage());
                }
                // moveTop2First is false, so the current page is kept. If the list is now empty,
                // refreshAdapter clears the view.
                owner.owner.updateCards(owner.owner.adapter.getCardLink(), false);
            } else if (msg.getMessage() != null) {
                tips += (":" + (msg.getMessage()));
            }
        } else if (ex != null) {
            tips += (":" + (ex.getMessage()));
        }

        ToastHelper.showToastIfNotNull(owner.owner.cardView.getContext(), tips);
    }
}
