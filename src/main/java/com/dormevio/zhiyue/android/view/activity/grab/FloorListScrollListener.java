/*
 * A BoardScrollLoader with floorBoard true, so it watches the end of the floor list.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

/**
 * Loads the floor board's next page at the end of its list.
 */
class FloorListScrollListener extends BoardScrollLoader {
    FloorListScrollListener(GrabBoardAllActivity activity) {
        super(activity, true);
    }
}
