/*
 * Scroll loader of the money board; it only passes the activity and false to BoardScrollLoader.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

/**
 * Loads the money board's next page at the end of its list.
 */
class WinnerListScrollListener extends BoardScrollLoader {
    WinnerListScrollListener(GrabBoardAllActivity activity) {
        super(activity, false);
    }
}
