/*
 * Holds a list of mixed feed items plus an int longNext; size() counts the items and gives 0 when
 * the list is null.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.List;

public class ItemTypeMetas implements Serializable {
	private List<MixFeedItemBvo> items;
	private int longNext;

	public List<MixFeedItemBvo> getItems() {
		return items;
	}

	public int getLongNext() {
		return longNext;
	}

	public int size() {
	    return items == null ? 0 : items.size();
	}
}
