/*
 * Shows a TipDialog over the given activity with one fixed tip text, and adds nothing else.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;

/**
 * The tip on the first like: the liked person is told, and a like back makes a match.
 */
public class ActionTipDialog extends TipDialog {

    public ActionTipDialog(Activity activity) {
        super(activity, "你喜欢了TA，TA也喜欢你时就会互相喜欢，可以开始聊天");
    }
}
