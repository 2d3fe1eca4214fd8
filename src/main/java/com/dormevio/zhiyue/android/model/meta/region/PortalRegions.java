/*
 * One page of PortalRegion items with an int longNext paging value and index access.
 */
package com.dormevio.zhiyue.android.model.meta.region;

import java.io.Serializable;
import java.util.List;

public class PortalRegions implements Serializable {
	private List<PortalRegion> items;
	private int longNext;

	public List<PortalRegion> getItems() {
		return items;
	}

	public int getLongNext() {
		return longNext;
	}

	public int size() {
	    return items == null ? 0 : items.size();
	}

	/**
	 * This throws when items is null or index is at least size(); check size() first, which
	 * returns 0 for a null list.
	 */
	public PortalRegion get(int index) {
	    return items.get(index);
	}
}
