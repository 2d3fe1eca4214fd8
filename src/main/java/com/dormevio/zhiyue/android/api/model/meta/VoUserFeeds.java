/*
 * Holds a list of MixFeedItemBvo items with a next string, both read-only.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.List;

public class VoUserFeeds implements Serializable {
	private List<MixFeedItemBvo> items;
	private String next;

	public List<MixFeedItemBvo> getItems() {
		return items;
	}

	public String getNext() {
		return next;
	}
}
