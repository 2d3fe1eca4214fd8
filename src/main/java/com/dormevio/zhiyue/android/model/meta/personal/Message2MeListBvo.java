/*
 * The same shape as CommentMessageListBvo: a list of CommentMessage items and a String next paging
 * value.
 */
package com.dormevio.zhiyue.android.model.meta.personal;

import java.io.Serializable;
import java.util.List;

public class Message2MeListBvo implements Serializable {
	private List<CommentMessage> items;
	private String next;

	public List<CommentMessage> getItems() {
		return items;
	}

	public String getNext() {
		return next;
	}
}
