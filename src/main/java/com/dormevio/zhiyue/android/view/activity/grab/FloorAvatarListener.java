/*
 * A BoardPager with floorBoard set to true. It adds nothing else.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

/**
 * The pages of the floor board's list.
 */
class FloorAvatarListener extends BoardPager {
    FloorAvatarListener(GrabBoardAllActivity activity) {
        super(activity, true);
    }
}
