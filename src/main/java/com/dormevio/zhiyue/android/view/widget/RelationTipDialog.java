package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;

/**
 * The tip on a match: this person likes the user too.
 */
public class RelationTipDialog extends TipDialog {

    public RelationTipDialog(Activity activity) {
        super(activity, "你们互相喜欢了，快去打个招呼吧");
    }
}
