/*
 * Has the same shape as DiscoverUsers: a page of DiscoverUser items and a next string.
 */
package com.dormevio.zhiyue.android.model.meta.chatting;

import java.io.Serializable;
import java.util.List;

public class WhoViewMeMeta implements Serializable {
	private List<DiscoverUser> items;
	private String next;

	public List<DiscoverUser> getItems() {
		return items;
	}

	public String getNext() {
		return next;
	}
}
