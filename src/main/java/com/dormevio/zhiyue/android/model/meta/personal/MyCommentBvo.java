/*
 * A list of CommentBvo items with a String next paging value, both null when missing from the
 * response.
 */
package com.dormevio.zhiyue.android.model.meta.personal;

import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import java.io.Serializable;
import java.util.List;

public class MyCommentBvo implements Serializable {
	private List<CommentBvo> items;
	private String next;

	public List<CommentBvo> getItems() {
		return items;
	}

	public String getNext() {
		return next;
	}
}
