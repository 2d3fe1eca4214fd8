/*
 * A serializable page of topics whose next value is a string, unlike the int next of
 * TopicAttentionMain.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.bean;

import java.io.Serializable;
import java.util.List;

public class TopicListBeans implements Serializable {
	private List<TopicListBean> items;
	private String next;

	public List<TopicListBean> getItems() {
		return items;
	}

	public String getNext() {
		return next;
	}
}
