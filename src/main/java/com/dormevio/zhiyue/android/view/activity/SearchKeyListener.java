package com.dormevio.zhiyue.android.view.activity;

import android.view.KeyEvent;
import android.view.View;

/**
 * Triggers search when Enter is pressed.
 */
class SearchKeyListener implements View.OnKeyListener {
    final SquareSearchActivity activity;

    SearchKeyListener(SquareSearchActivity squareSearchActivity) {
        this.activity = squareSearchActivity;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Keycode 66 is Enter and action 0 is key down, so each press searches once, not again on
        // release.
        if (i == 66 && keyEvent.getAction() == 0) {
            this.activity.searchButton.performClick();
        }
        // Returning false lets the edit text process the key as usual.
        return false;
    }
}
