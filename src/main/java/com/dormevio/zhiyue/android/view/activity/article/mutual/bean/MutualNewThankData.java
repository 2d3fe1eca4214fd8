/*
 * One page of thank entries plus the next-page cursor; getters only, so values come from
 * deserialization.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual.bean;

import java.io.Serializable;
import java.util.List;

public class MutualNewThankData implements Serializable {
	private String next;
	private List<MutualNewThankItem> items;

	public String getNext() {
		return next;
	}

	public List<MutualNewThankItem> getItems() {
		return items;
	}
}
