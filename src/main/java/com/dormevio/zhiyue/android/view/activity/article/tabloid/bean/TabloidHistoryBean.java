package com.dormevio.zhiyue.android.view.activity.article.tabloid.bean;

import java.io.Serializable;

public class TabloidHistoryBean implements Serializable {
	private String tabloidId;
	private String title;
	private String icon;
	private String issue;

	public String getTabloidId() {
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
