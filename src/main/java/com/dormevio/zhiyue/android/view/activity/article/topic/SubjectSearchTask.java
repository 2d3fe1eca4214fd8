/*
 * Background query for the subject search. It asks the app's model for subjects matching the fixed
 * word, starting at the activity's searchOffset as read when the query runs, with a page size of
 * "20", and stores the reply in the result.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.action.QueryTask;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBeans;

class SubjectSearchTask extends QueryTask<TopicListBeans> {
    final SubjectSearchActivity searchActivity;
    final String word;

    SubjectSearchTask(SubjectSearchActivity subjectSearchActivity, String content) {
        this.searchActivity = subjectSearchActivity;
        this.word = content;
    }

    @Override
    protected void query(QueryTask<TopicListBeans>.QueryResult result) throws Exception {
        result.result = ZhiyueApplication.getInstance().getZhiyueModel().searchSubjectData(word, searchActivity.searchOffset, "20");
    }
}
