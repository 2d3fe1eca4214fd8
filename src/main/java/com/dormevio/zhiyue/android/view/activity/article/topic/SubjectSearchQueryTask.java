/*
 * Background query for the subject picker. It asks the application model for a page of the topic
 * list, using the activity's next field as the cursor and "20" as the page size, and stores the
 * returned TopicListBeans in the result holder.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.action.QueryTask;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBeans;

class SubjectSearchQueryTask extends QueryTask<TopicListBeans> {
    final SubjectSearchActivity searchActivity;

    SubjectSearchQueryTask(SubjectSearchActivity subjectSearchActivity) {
        searchActivity = subjectSearchActivity;
    }

    @Override
    protected void query(QueryTask<TopicListBeans>.QueryResult holder) throws Exception {
        // next is set by SubjectSearchHandler from the previous response, so calls must follow one
        // another for pages to advance.
        holder.result = ZhiyueApplication.getInstance().getZhiyueModel().loadTopicListData(searchActivity.next,
                    "20");
    }
}
