/*
 * Text field that ignores every touch until setActiveInput(true) is called; activeInput starts
 * false.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class EditTextForVerifyCode extends EditText {
    private boolean activeInput;

    public EditTextForVerifyCode(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EditTextForVerifyCode(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextForVerifyCode(Context context) {
        super(context);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning false without dispatching means touches neither focus the field nor reach it
        // while it is inactive.
        return !activeInput ? false : super.dispatchTouchEvent(event);

    }

    public void setActiveInput(boolean activeInput){
        this.activeInput = activeInput;
    }
}
