/*
 * Adds nothing to WinnerBoardLoadCallback; it only gives the refresh its own type.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

/**
 * Shows the boards loaded again, on the board shown before.
 */
class RefreshBoardCallback extends WinnerBoardLoadCallback {
    RefreshBoardCallback(GrabBoardAllActivity activity) {
        super(activity);
    }
}
