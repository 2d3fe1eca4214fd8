/*
 * A WinnerBoardLoadTask under its own name, with no change in behaviour.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

/**
 * Loads the boards again, after a like changed their counts.
 */
class RefreshBoardTask extends WinnerBoardLoadTask {
    RefreshBoardTask(GrabBoardAllActivity activity) {
        super(activity);
    }
}
