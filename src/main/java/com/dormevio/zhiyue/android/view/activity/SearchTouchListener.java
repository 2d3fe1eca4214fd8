/*
 * On any touch, hides the soft keyboard from the search input's window and returns true, which
 * tells Android the touch was consumed.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.MotionEvent;
import android.view.View;

class SearchTouchListener implements View.OnTouchListener {
    final SquareSearchActivity activity;

    SearchTouchListener(SquareSearchActivity squareSearchActivity) {
        this.activity = squareSearchActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.activity.inputMethodManager.hideSoftInputFromWindow(this.activity.searchInput.getWindowToken(), 0);
        if (this.activity.getWindow().getAttributes().softInputMode == 4) {
        }
        return true;
    }
}
