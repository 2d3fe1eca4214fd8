/*
 * A tip dialog with fixed text about the super like: swipe up or tap the star.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;

/**
 * The super like guide: a swipe up (or the star) is a super like, once a day.
 */
public class GuideDialog2 extends TipDialog {

    public GuideDialog2(Activity activity) {
        super(activity, "上滑或点击星星即超级喜欢，TA会优先看到你，每天只能用一次");
    }
}
