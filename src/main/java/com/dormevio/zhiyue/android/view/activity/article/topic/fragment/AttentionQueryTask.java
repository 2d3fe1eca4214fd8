/*
 * Background query for the topics a user follows, using the fragment's userId, offset and size. An
 * HttpException is stored in state.e so the callback sees a failure. An ApiException is only
 * printed and leaves state.e unset.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.fragment;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicAttentionMain;
import com.dormevio.zhiyue.android.view.action.QueryTask;

import org.apache.http.HttpException;

class AttentionQueryTask extends QueryTask<TopicAttentionMain> {

    final AttentionTopicFragment fragment;

    AttentionQueryTask(AttentionTopicFragment attentionTopicFragment){
        super();
        this.fragment = attentionTopicFragment;
    }

    @Override
    protected void query(QueryTask<TopicAttentionMain>.QueryResult state) {
        try {
            // The fragment fields are read when the query runs, so the offset stored by the last
            // result selects the page.
            state.result = fragment.zhiyueModel.subjectFollows(fragment.userId, fragment.offset, fragment.size);
        } catch (HttpException e) {
            state.e = e;
            e.printStackTrace();
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }

}
