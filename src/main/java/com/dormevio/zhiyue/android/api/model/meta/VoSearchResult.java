/*
 * Holds a page of FeedItemBvo search results with a next string.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.List;

public class VoSearchResult implements Serializable {
	private List<FeedItemBvo> items;
	private String next;

	public List<FeedItemBvo> getItems() {
		return items;
	}

	public String getNext() {
		return next;
	}
}
