/*
 * Turns the revoke button back on when the card item animator reports that an animation has ended.
 * This pairs with the disable in RevokeClickListener.
 */
package com.dormevio.zhiyue.android.expert;

import com.dormevio.zhiyue.android.view.swipe.CardItemAnimator;

class SwipeFinishHandler implements CardItemAnimator.AnimationEndListener {
    final MeetCardPresenter host;

    SwipeFinishHandler(MeetCardPresenter host) {
        this.host = host;
    }

    @Override
    public void finish() {
        host.regretButton.setClickable(true);
    }
}
