/*
 * Background query for one page of recommended topics. It reads the fragment's current offset,
 * page size and clip id at query time, and it stores either the page or the HTTP error in the
 * query result for the callback.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.fragment;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.view.action.QueryTask;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicAttentionMain;

import org.apache.http.HttpException;

class TopicListLoader extends QueryTask<TopicAttentionMain> {
	final RecommendTopicFragment fragment;

	TopicListLoader(RecommendTopicFragment recommendTopicFragment) {
		this.fragment = recommendTopicFragment;
	}

	@Override
	protected void query(QueryTask<TopicAttentionMain>.QueryResult queryResult) {
		try {
			queryResult.result = this.fragment.zhiyueModel
					.subjectList("recommend", this.fragment.offset,
							this.fragment.size, this.fragment.clipId);
		} catch (HttpException e) {
			queryResult.e = e;
			e.printStackTrace();
		} catch (ApiException e2) {
			e2.printStackTrace();
		}
	}
}
