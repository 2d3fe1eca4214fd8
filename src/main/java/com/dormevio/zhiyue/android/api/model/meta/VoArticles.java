/*
 * Holds a page of VoArticleDetail items with a next string; size() gives 0 when the list is null.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.List;

public class VoArticles implements Serializable {
	private List<VoArticleDetail> items;
	private String next;

	public List<VoArticleDetail> getItems() {
		return items;
	}

	public String getNext() {
		return next;
	}

	public int size() {
	    return items == null ? 0 : items.size();
	}
}
