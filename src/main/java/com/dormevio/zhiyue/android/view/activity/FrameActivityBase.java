/*
 * Turns slide-back on in the constructor, before any creation step runs, and offers setupHeader to
 * bind the header and show or hide the right button, whose clicks reach onActionClick. Both
 * onRefresh and the default onActionClick just call refresh.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.R;

/**
 * A slide-back screen (sliding on by default) with the frame header: a back button and a right action button
 * (btn_header_right_0) whose click goes to onActionClick through BaseActionClickListener.
 */
public class FrameActivityBase extends ZhiyueActivity {

    public FrameActivityBase() {
        slideEnabled = true;
    }

    /** A pull-to-refresh inside the screen asks the whole screen to reload. */
    protected void onRefresh() {
        refresh();
    }

    /**
     * Binds the header. With showAction the right button is shown and runs onActionClick;
     * without it the right button is hidden.
     */
    protected void setupHeader(boolean showAction) {
        initHeader(false);
        View action = findViewById(R.id.btn_header_right_0);
        // Layouts without the right button are left untouched.
        if (action != null) {
            if (showAction) {
                action.setVisibility(View.VISIBLE);
                // A subclass that overrides onActionClick changes what this button does.
                action.setOnClickListener(new BaseActionClickListener(this));
            } else {
                action.setVisibility(View.GONE);
            }
        }
    }

    /** The header's right button. The base reloads the screen. */
    void onActionClick() {
        refresh();
    }
}
