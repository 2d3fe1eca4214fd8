/*
 * A list of ArticleBvo items with a String next paging value; both stay null when the response
 * leaves them out.
 */
package com.dormevio.zhiyue.android.model.meta.second_hand;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import java.io.Serializable;
import java.util.List;

public class SecondHandPortalData implements Serializable {
	private List<ArticleBvo> items;
	private String next;

	public List<ArticleBvo> getItems() {
		return items;
	}

	public String getNext() {
		return next;
	}
}
