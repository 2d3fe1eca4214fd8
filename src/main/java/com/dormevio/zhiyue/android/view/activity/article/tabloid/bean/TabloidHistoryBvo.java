/*
 * One page of past issues plus the next-page cursor string, read-only through getters.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.bean;

import java.io.Serializable;
import java.util.List;

public class TabloidHistoryBvo implements Serializable {
	private List<TabloidHistoryBean> items;
	private String next;

	public List<TabloidHistoryBean> getItems() {
		return items;
	}

	public String getNext() {
		return next;
	}
}
