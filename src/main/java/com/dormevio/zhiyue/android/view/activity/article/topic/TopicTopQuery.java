/*
 * Loads the topic index for the owner's clip as the TopicTopBean that TopicTopCallback consumes.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.view.action.QueryTask;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicTopBean;

import org.apache.http.HttpException;

class TopicTopQuery extends QueryTask<TopicTopBean> {
    final TopicHeaderHolder owner;

    TopicTopQuery(TopicHeaderHolder topicHeaderHolder) {
        this.owner = topicHeaderHolder;
    }

    @Override
    protected void query(QueryTask<TopicTopBean>.QueryResult queryResult) {
        try {
            queryResult.result = this.owner.zhiyueModel.subjectIndex(this.owner.clipId);
        } catch (HttpException e) {
            // As in TopicListQuery, only an HttpException reaches queryResult.e. An ApiException
            // is printed, which leaves no exception for the callback.
            queryResult.e = e;
            e.printStackTrace();
        } catch (ApiException e2) {
            e2.printStackTrace();
        }
    }
}
