/*
 * Background query that fetches the topic header details for the activity's subject, source and
 * position from the shared model, then stores them in the query state for TopicHeadCallback.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListHeadMainBean;
import com.dormevio.zhiyue.android.view.action.QueryTask;

import org.apache.http.HttpException;

class TopicHeadQueryTask extends QueryTask<TopicListHeadMainBean> {
    final TopicListActivity activity;
    TopicHeadQueryTask(TopicListActivity activity) {
        this.activity=activity;
    }

    @Override
    protected void query(QueryTask<TopicListHeadMainBean>.QueryResult queryState) {
        try {
            TopicListHeadMainBean item = activity.zhiyueModel.subjectDetail(
                    activity.subjectId, activity.from, activity.postion);
            queryState.result = item;
        } catch (HttpException e1) {
            // An HTTP failure is recorded in e. An API failure is only printed and leaves result
            // null, which the callback treats as a failure.
            queryState.e = e1;
            e1.printStackTrace();
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }
}
