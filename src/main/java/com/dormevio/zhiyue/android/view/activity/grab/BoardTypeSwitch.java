/*
 * Shared by the four tab listeners. The new type is stored on the activity before initData is
 * called, so initData already sees the chosen board.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * Shows the money board ("win") or the floor board ("do"). Nothing happens before the boards are
 * loaded or when the board is shown already.
 */
final class BoardTypeSwitch {
    static final String MONEY = "win";
    static final String FLOOR = "do";

    private BoardTypeSwitch() {
    }

    static void show(GrabBoardAllActivity activity, String type) {
        if (activity.detailMeta == null || activity.detailMeta.getData() == null
                || StringUtils.equals(activity.type, type)) {
            return;
        }
        activity.type = type;
        activity.initData();
    }
}
