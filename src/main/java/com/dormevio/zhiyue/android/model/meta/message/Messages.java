/*
 * A page of messages, each an MpMessageBvo, with a String cursor for fetching the next page.
 */
package com.dormevio.zhiyue.android.model.meta.message;

import com.dormevio.zhiyue.android.api.model.meta.MpMessageBvo;
import java.io.Serializable;
import java.util.List;

public class Messages implements Serializable {
	private List<MpMessageBvo> items;
	private String next;

	public List<MpMessageBvo> getItems() {
		return items;
	}

	public String getNext() {
		return next;
	}
}
