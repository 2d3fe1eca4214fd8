/*
 * A page of Article items with a next string; both are read-only and null when unset.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import java.io.Serializable;
import java.util.List;

public class ArticleMetas implements Serializable {
	private List<Article> items;
	private String next;

	public List<Article> getItems() {
		return items;
	}

	public String getNext() {
		return next;
	}
}
