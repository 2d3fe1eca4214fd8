/*
 * Passes the activity and winner straight to WinnerLikeSender. All of the liking behaviour comes
 * from that superclass.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;

/**
 * The like button of the podium's third place: likes the winner.
 */
class ThirdLikeClickListener extends WinnerLikeSender {
    ThirdLikeClickListener(GrabBoardAllActivity activity, GrabWinnerMeta winner) {
        super(activity, winner);
    }
}
