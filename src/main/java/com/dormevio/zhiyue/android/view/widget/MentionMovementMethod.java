package com.dormevio.zhiyue.android.view.widget;

import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;

/** The link movement of mention texts: one shared instance. */
public class MentionMovementMethod extends LinkMovementMethod {

    private static MentionMovementMethod instance;

    public static MovementMethod getInstance() {
        if (instance == null) {
            instance = new MentionMovementMethod();
        }
        return instance;
    }
}
