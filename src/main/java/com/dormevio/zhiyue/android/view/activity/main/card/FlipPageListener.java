/*
 * Watches page flips and turns them into data requests through the controller's parent listener. A
 * flip at the first card while moving toward the top triggers a refresh, and a flip near the end
 * triggers load-more unless the list has no more. lastPosition carries the previous page between
 * calls.
 */
package com.dormevio.zhiyue.android.view.activity.main.card;

import android.view.View;

import com.aphidmobile.flip.FlipViewController;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;

class FlipPageListener implements FlipViewController.c_2 {

    final CardViewController owner;
    final CardLink cardLink;

    FlipPageListener(CardViewController owner, CardLink cardLink) {
        this.owner = owner;
        this.cardLink = cardLink;
        lastPosition = -1;
    }

    /**
     * Starts at -1, so the first event at position 0 counts as already at the top.
     */
    int lastPosition;

    @Override
    public void d(View view, int newPosition, boolean newDirection) {
        // Needs lastPosition to be 0 or less. Arriving at page 0 from page 1 does not refresh; a
        // further flip that is reported at 0 does.
        if (newDirection && newPosition == 0 && lastPosition <= 0) {
            /*
             * 如果滑动到第一页且向上滑动时, 检测可能需要刷新
             */
            if (owner.refreshLayout.canRefresh()) {
                owner.parentListener.loadNewData(false);
            }
        } else if (!newDirection) {
            /*
             * detect more
             */
            if (!cardLink.noMore()) {
                // Example: with 20 cards, reaching position 15 leaves 5, which triggers load-more,
                // while position 14 leaves 6, which does not.
                if (owner.flipView.getAdapter().getCount() - newPosition <= 5) {
                    owner.parentListener.loadMore2();
                }
            }
        }

        // Updated after both checks, so they compare against the previous page.
        lastPosition = newPosition;
    }
}
