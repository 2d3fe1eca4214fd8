/*
 * A page of SelectAppItemMeta items with a String next value and an Info object.
 */
package com.dormevio.zhiyue.android.model.meta.selectApp;

import java.io.Serializable;
import java.util.List;

public class SelectAppMeta implements Serializable {
	private List<SelectAppItemMeta> items;
	private String next;
	private Info info;

	public List<SelectAppItemMeta> getItems() {
		return items;
	}

	public String getNext() {
		return next;
	}

	public Info getInfo() {
		return info;
	}

	/**
	 * Info carries only recommendApp, a single SelectAppItemMeta kept apart from the items list.
	 */
	public static class Info implements Serializable {
		private SelectAppItemMeta recommendApp;

		public SelectAppItemMeta getRecommendApp() {
			return recommendApp;
		}
	}
}
