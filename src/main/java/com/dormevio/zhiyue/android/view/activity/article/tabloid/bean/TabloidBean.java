/*
 * Holds one issue's header data, the avatars of those who joined, its article items, and a nextId
 * for the following page. Only count has a setter, so it is the one field a screen can change
 * after deserialization.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One issue of the daily tabloid: its articles and how many joined. issue is the date, e.g. "20170321".
 */
public class TabloidBean implements Serializable {
	private String issue;
	private String title;
	private String headImage;
	private long nextId;
	private int count;
	private List<String> avatars;
	private List<TabloidItemArticleBean> items;

	public String getIssue() {
		return issue;
	}

	public String getTitle() {
		return title;
	}

	public String getHeadImage() {
		return headImage;
	}

	public long getNextId() {
		return nextId;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public List<String> getAvatars() {
		return avatars;
	}

	public List<TabloidItemArticleBean> getItems() {
		return items;
	}
}
