/*
 * One past tabloid issue in a history list: its id, title, icon and issue string, read-only
 * through getters.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.bean;

import java.io.Serializable;

public class TabloidHistoryBean implements Serializable {
	private long tabloidId;
	private String title;
	private String icon;
	private String issue;

	public long getTabloidId() {
		return tabloidId;
	}

	public String getTitle() {
		return title;
	}

	public String getIcon() {
		return icon;
	}

	public String getIssue() {
		return issue;
	}
}
