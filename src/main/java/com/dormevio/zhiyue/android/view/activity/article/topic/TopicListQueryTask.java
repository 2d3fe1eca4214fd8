/*
 * Background query for one page of topic feed items. It sends the activity's clip, subject,
 * cursor, page size and inform values to the model, then stores the page for
 * TopicListLoadCallback.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListMainBean;
import com.dormevio.zhiyue.android.view.action.QueryTask;

import org.apache.http.HttpException;

class TopicListQueryTask extends QueryTask<TopicListMainBean> {
    final TopicListActivity activity;

    TopicListQueryTask(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void query(QueryTask<TopicListMainBean>.QueryResult queryState) throws Exception {
        TopicListMainBean item = null;
        try {
            // The cursor comes from the previous page's next value, set by the load callback, so
            // calls must follow one another for paging to advance.
            item = activity.zhiyueModel.subjectItems(
                    activity.clipId,
                    activity.subjectId,
                    activity.cursor, activity.size, activity.inform, "", "1");

            queryState.result = item;

        } catch (HttpException e1) {
            // An HTTP failure is recorded in e. An API failure is only printed and leaves result
            // null, which the callback handles as a failure.
            queryState.e = e1;
            e1.printStackTrace();
        } catch (ApiException e) {
            e.printStackTrace();
        }

    }
}
