/*
 * Enter-key handler for the search field. On key down it trims the field's text, shows a prompt
 * toast when that text is empty, and passes the trimmed text to addSearchHistory either way.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

class SearchKeyListener implements View.OnKeyListener {
    final SubjectSearchActivity searchActivity;

    SearchKeyListener(SubjectSearchActivity subjectSearchActivity) {
        this.searchActivity = subjectSearchActivity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is handled, so one Enter press acts once, not once per down and up.
        if ((keyCode == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN) {
            String content = searchActivity.searchEditText.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                searchActivity.showToast("请输入话题");
            }
            searchActivity.addSearchHistory(content);
        }
        // Returning false leaves the event unconsumed, so the field's own key handling still runs.
        return false;
    }
}
