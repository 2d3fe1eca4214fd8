/*
 * One page of AgreeUser items with the next cursor.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.List;

public class AgreeUsersMeta implements Serializable {
	private List<AgreeUser> items;
	private String next;

	public List<AgreeUser> getItems() {
		return items;
	}

	public String getNext() {
		return next;
	}

	public int size() {
	    // Treats a missing items list as empty, so counting needs no null check.
	    return items == null ? 0 : items.size();
	}
}
