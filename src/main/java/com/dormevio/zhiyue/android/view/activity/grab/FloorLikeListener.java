/*
 * A BoardRowBinder with floorBoard true, so its rows show the floor and hide the money.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

/**
 * Binds the rows of the floor board, whose like buttons like their winner.
 */
class FloorLikeListener extends BoardRowBinder {
    FloorLikeListener(GrabBoardAllActivity activity) {
        super(activity, true);
    }
}
