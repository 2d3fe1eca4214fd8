/*
 * Background search query that sends the model's searchSubjectData the word fixed at construction,
 * the searchNext cursor as read when the query runs, and the fixed string "20".
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBeans;
import com.dormevio.zhiyue.android.view.action.QueryTask;

class TopicSearchTask extends QueryTask<TopicListBeans> {

    final SubjectSearchActivity activity;
    /**
     * The word is fixed for each task, so searching for a new term needs a new task.
     */
    final String word;

    TopicSearchTask(SubjectSearchActivity activity, String word) {
        this.activity = activity;
        this.word = word;
    }

    @Override
    protected void query(final QueryResult result) throws Exception {
        result.result = ZhiyueApplication.getInstance().getZhiyueModel().searchSubjectData(word, activity.searchNext, "20");
    }
}
