/*
 * One page of grab articles with the cursor for the next page; size() counts the items and returns
 * 0 instead of throwing when the list is absent.
 */
package com.dormevio.zhiyue.android.model.meta.grab;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import java.io.Serializable;
import java.util.List;

public class GrabArticleMetas implements Serializable {
	private List<ArticleBvo> items;
	private String next;

	public List<ArticleBvo> getItems() {
		return items;
	}

	public String getNext() {
		return next;
	}

	public int size() {
	    return items == null ? 0 : items.size();
	}
}
