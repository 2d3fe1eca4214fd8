/*
 * A serializable page of followed topics: the items, next as an int and the followed count, all
 * read only through getters.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.bean;

import java.io.Serializable;
import java.util.List;

public class TopicAttentionMain implements Serializable {
	private List<TopicListBean> items;
	private int next;
	private int followedCnt;

	public List<TopicListBean> getItems() {
		return items;
	}

	public int getNext() {
		return next;
	}

	public int getFollowedCnt() {
		return followedCnt;
	}
}
