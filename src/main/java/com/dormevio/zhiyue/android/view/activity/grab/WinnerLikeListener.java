/*
 * Row binder of the money board; it only passes the activity and false to BoardRowBinder.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

/**
 * Binds the rows of the money board, whose like buttons like their winner.
 */
class WinnerLikeListener extends BoardRowBinder {
    WinnerLikeListener(GrabBoardAllActivity activity) {
        super(activity, false);
    }
}
