/*
 * A page of SpItem entries with a next value; size() counts the items and gives 0 when the list is
 * null.
 */
package com.dormevio.zhiyue.android.model.meta.sp;

import java.io.Serializable;
import java.util.List;

public class SpItemList implements Serializable {
	private List<SpItem> items;
	private String next;

	public List<SpItem> getItems() {
		return items;
	}

	public String getNext() {
		return next;
	}

	public int size() {
	    return items == null ? 0 : items.size();
	}
}
