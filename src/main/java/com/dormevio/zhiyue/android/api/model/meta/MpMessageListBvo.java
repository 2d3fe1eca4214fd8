/*
 * Holds a list of MpMessageBvo items and a next string, both read through getters.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.List;

public class MpMessageListBvo implements Serializable {
	private List<MpMessageBvo> items;
	private String next;

	public List<MpMessageBvo> getItems() {
		return items;
	}

	public String getNext() {
		return next;
	}
}
