/*
 * The shown code never assigns these fields, so the values are set from outside; linkType is an
 * int code whose values are not defined here.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import java.io.Serializable;

/**
 * A link attached to a post: its page's title, address and picture.
 */
public class ItemLink implements Serializable {
	private String linkTitle;
	private String linkUrl;
	private String linkImg;
	private int linkType;

	public String getLinkTitle() {
		return linkTitle;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getLinkImg() {
		return linkImg;
	}

	public int getLinkType() {
		return linkType;
	}
}
