/*
 * One tag, with its id and its display name.
 */
package com.dormevio.zhiyue.android.model.meta.jiaoyou;

import java.io.Serializable;

public class JiaoYouTagsBean implements Serializable {
	private String tagId;
	private String name;

	public String getTagId() {
		return tagId;
	}

	public String getName() {
		return name;
	}
}
