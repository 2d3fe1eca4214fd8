/*
 * Editor-action handler for the at-user search field: on the keyboard's search action with
 * non-empty text, it hides the keyboard and starts a search that replaces the current results.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dormevio.zhiyue.android.utils.ViewUtils;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
   final  AtUserSearchActivity host;

    SearchEditorActionListener (AtUserSearchActivity host){
        this.host = host;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if ((actionId == EditorInfo.IME_ACTION_SEARCH) && (host.searchInput.getText().length() != 0)) {
            ViewUtils.hideSoftInput(host);
            host.searchUsers(true);
        }
        // Returns false even after handling, so the action is not reported as consumed.
        return false;
    }
}
