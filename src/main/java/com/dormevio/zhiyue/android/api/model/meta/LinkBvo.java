/*
 * Holds a link target's fields and exposes them twice: as plain bean getters and as the
 * ArticleLink getters getLinkType, getLinkId and getLinkData, which return the very same fields,
 * so both views always agree.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.view.commen.FeedDetailLauncher;
import java.io.Serializable;
import java.util.Map;

/**
 * A link target: type (article, url, clip ...) and id, with the clip it belongs to and extra data.
 */
public class LinkBvo implements Serializable, FeedDetailLauncher.ArticleLink {
	private String type;
	private String id;
	private String clipId;
	private Map<String, String> data;

	public String getType() {
		return type;
	}

	public String getId() {
		return id;
	}

	public String getClipId() {
		return clipId;
	}

	public Map<String, String> getData() {
		return data;
	}

	public LinkBvo() {
	}

	/**
	 * Leaves clipId and data null; only type and id are set.
	 */
	public LinkBvo(String type, String id) {
	    this.type = type;
	    this.id = id;
	}

	public String getLinkType() {
	    return type;
	}

	public String getLinkId() {
	    return id;
	}

	public Map<String, String> getLinkData() {
	    return data;
	}
}
