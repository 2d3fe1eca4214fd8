/*
 * Passes the activity and winner straight to WinnerProfileOpener and adds no behaviour of its own.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;

/**
 * The avatar of the podium's second place: opens the winner's profile.
 */
class SecondAvatarClickListener extends WinnerProfileOpener {
    SecondAvatarClickListener(GrabBoardAllActivity activity, GrabWinnerMeta winner) {
        super(activity, winner);
    }
}
