/*
 * Background query for the full topic list, sending "all" with the fragment's offset, size and
 * clipId. An HttpException is stored in state.e. An ApiException is only printed.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.fragment;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicAttentionMain;
import com.dormevio.zhiyue.android.view.action.QueryTask;

import org.apache.http.HttpException;

class RankingQueryTask extends QueryTask<TopicAttentionMain> {

    final RankingTopicFragment fragment;

    RankingQueryTask(RankingTopicFragment rankingTopicFragment){
        super();
        this.fragment = rankingTopicFragment;
    }

    @Override
    protected void query(QueryTask<TopicAttentionMain>.QueryResult state) {
        try {
            // offset is read when the query runs, so the value stored by the last result picks the
            // page.
            state.result = fragment.zhiyueModel.subjectList("all", fragment.offset, fragment.size, fragment.clipId);
        } catch (HttpException e) {
            state.e = e;
            e.printStackTrace();
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }

}
