/*
 * One page of winners with a next cursor; getData is a second accessor that returns the same items
 * list as getItems, not a copy.
 */
package com.dormevio.zhiyue.android.model.meta.grab;

import java.io.Serializable;
import java.util.List;

public class GrabWinnerMetas implements Serializable {
	private List<GrabWinnerMeta> items;
	private String next;

	public List<GrabWinnerMeta> getItems() {
		return items;
	}

	public String getNext() {
		return next;
	}

	public List<GrabWinnerMeta> getData() {
		return items;
	}
}
