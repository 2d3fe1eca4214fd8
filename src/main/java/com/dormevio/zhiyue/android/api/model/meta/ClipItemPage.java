/*
 * One page of MixFeedItemBvo items with the next cursor, where items may be null.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a clip's items, with the paging cursor; ClipType tells which list the clip holds.
 */
public class ClipItemPage implements Serializable {
	private List<MixFeedItemBvo> items;
	private String next;

	public List<MixFeedItemBvo> getItems() {
		return items;
	}

	public String getNext() {
		return next;
	}

	/**
	 * No field of the page holds a ClipType, so callers carry it separately.
	 */
	public static enum ClipType {
		NORMAL, GRID, SPTOPIC;
	}
}
