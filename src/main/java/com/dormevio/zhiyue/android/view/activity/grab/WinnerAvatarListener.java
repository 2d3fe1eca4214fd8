/*
 * A BoardPager with floorBoard set to false. It adds nothing else.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

/**
 * The pages of the money board's list.
 */
class WinnerAvatarListener extends BoardPager {
    WinnerAvatarListener(GrabBoardAllActivity activity) {
        super(activity, false);
    }
}
