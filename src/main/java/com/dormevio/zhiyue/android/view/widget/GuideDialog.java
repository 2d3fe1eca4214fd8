/*
 * A tip dialog with the swipe help. A finished guide gets the plain help text; otherwise the same
 * text comes after a completion line.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;

/**
 * The dating guide's end: after the guide cards, how swiping works (finished is false when the guide ran by itself the first time, true when it was opened again). Shown as soon as it is made; "知道了" closes it.
 */
public class GuideDialog extends TipDialog {

    public GuideDialog(Activity activity, boolean finished) {
        super(activity, finished ? "左滑不喜欢，右滑喜欢，上滑超级喜欢" : "新手引导完成，开始认识新朋友吧！左滑不喜欢，右滑喜欢，上滑超级喜欢");
    }
}
