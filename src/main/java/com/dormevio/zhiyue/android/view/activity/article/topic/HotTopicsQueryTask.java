/*
 * Fetches the hot subject list for the post screen in the background. It asks the API for "hot"
 * subjects with the arguments 0 and 20 and the activity's targetId, and leaves the outcome in the
 * QueryResult for the callback.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.view.action.QueryTask;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicAttentionMain;

import org.apache.http.HttpException;

class HotTopicsQueryTask extends QueryTask<TopicAttentionMain> {
    final SubjectPostActivity postActivity;

    HotTopicsQueryTask(SubjectPostActivity subjectPostActivity) {
        this.postActivity = subjectPostActivity;
    }

    @Override
    protected void query(QueryTask<TopicAttentionMain>.QueryResult queryResult) {
        try {
            queryResult.result = ZhiyueApplication.getInstance().getApi().subjectList("hot", 0, 20, this.postActivity.targetId);
        } catch (HttpException e) {
            queryResult.e = e;
            e.printStackTrace();
        } catch (ApiException e2) {
            e2.printStackTrace();
        }
    }
}
