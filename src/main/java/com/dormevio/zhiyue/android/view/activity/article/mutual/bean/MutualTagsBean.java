/*
 * A tag with its id and name, plus an int isTag field; values are read-only through getters.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual.bean;

import java.io.Serializable;

public class MutualTagsBean implements Serializable {
	private String tagId;
	private String name;
	private int isTag;

	public String getTagId() {
		return tagId;
	}

	public String getName() {
		return name;
	}

	public int getIsTag() {
		return isTag;
	}
}
