/*
 * A HelpUser tag with an id and a name, both of which have getters and setters.
 */
package com.dormevio.zhiyue.android.model.meta.user;

import java.io.Serializable;

public class HelpUserTag implements Serializable {
	private String tagId;
	private String name;

	public String getTagId() {
		return tagId;
	}

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
