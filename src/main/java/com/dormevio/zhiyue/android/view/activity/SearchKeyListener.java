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
        // Only key down counts, so each press searches once, not again on release.
        if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            this.activity.searchButton.performClick();
        }
        // Returning false lets the edit text process the key as usual.
        return false;
    }
}
