/*
 * Focus handler for the search field. Gaining focus hides the subject list and the result list and
 * shows the history layout; losing focus leaves every view as it was.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

class SearchFocusListener   implements View.OnFocusChangeListener {
    final SubjectSearchActivity searchActivity;

    SearchFocusListener(SubjectSearchActivity subjectSearchActivity) {
        this.searchActivity = subjectSearchActivity;

    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                    // 此处为得到焦点时的处理内容
                    searchActivity.subjectList.setVisibility(View.GONE);
                    searchActivity.searchList.setVisibility(View.GONE);
                            searchActivity.historyLayout.setVisibility(View.VISIBLE);
                }
    }
}
