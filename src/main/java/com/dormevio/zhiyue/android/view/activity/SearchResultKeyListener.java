/*
 * Key listener on the search input that calls btnActionHeaderRight0 on an Enter key-down, or on
 * key code 5 with any action, and consumes those events. All other keys are passed on.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.KeyEvent;
import android.view.View;

class SearchResultKeyListener implements View.OnKeyListener {

    final SearchResultActivity activity;

    SearchResultKeyListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (((KeyEvent.KEYCODE_ENTER == keyCode) && (event.getAction() == KeyEvent.ACTION_DOWN)) || (keyCode == 5)) {
            activity.btnActionHeaderRight0(v);
            return true;
        }
        return false;
    }
}
