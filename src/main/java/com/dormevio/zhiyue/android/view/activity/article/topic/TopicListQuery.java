/*
 * Fetches one page of a topic's items for the owner. It reads clipId, subjectId, cursor, pageSize,
 * inform and sort from the holder at run time, so the page depends on what TopicListCallback last
 * stored there.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.view.action.QueryTask;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListMainBean;

import org.apache.http.HttpException;

class TopicListQuery extends QueryTask<TopicListMainBean> {
    final TopicHeaderHolder owner;

    TopicListQuery(TopicHeaderHolder topicHeaderHolder) {
        this.owner = topicHeaderHolder;
    }

    @Override
    protected void query(QueryTask<TopicListMainBean>.QueryResult queryResult) throws Exception {
        try {
            queryResult.result = this.owner.zhiyueModel.subjectItems(this.owner.clipId, this.owner.subjectId, this.owner.cursor, this.owner.pageSize, this.owner.inform, this.owner.sort, "1");
        } catch (HttpException e) {
            // An HttpException is stored for the callback; an ApiException is only printed and is
            // not stored in queryResult.e.
            queryResult.e = e;
            e.printStackTrace();
        } catch (ApiException e2) {
            e2.printStackTrace();
        }
    }
}
