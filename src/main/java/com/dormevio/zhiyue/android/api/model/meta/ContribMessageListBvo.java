/*
 * One page of ContribBvo items with the next cursor, where items may be null when absent.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.List;

public class ContribMessageListBvo implements Serializable {
	private List<ContribBvo> items;
	private String next;

	public List<ContribBvo> getItems() {
		return items;
	}

	public String getNext() {
		return next;
	}
}
