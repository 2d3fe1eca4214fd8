/*
 * Describes one headline entry: its type, link and item ids, what to show, the link target and its
 * feed placement. Only the three string ids have setters, so show, link and feedInfo cannot be
 * changed through this class once it is filled.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class HeadLine implements Serializable {
	private String type;
	private String linkId;
	private String itemId;
	private ShowBvo show;
	private LinkBvo link;
	private FeedInfoBvo feedInfo;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getLinkId() {
		return linkId;
	}

	public void setLinkId(String linkId) {
		this.linkId = linkId;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public ShowBvo getShow() {
		return show;
	}

	public LinkBvo getLink() {
		return link;
	}

	public FeedInfoBvo getFeedInfo() {
		return feedInfo;
	}
}
