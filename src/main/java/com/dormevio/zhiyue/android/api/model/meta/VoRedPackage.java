/*
 * Wraps a result code and message around a Page, which holds a next string and a list of
 * VoRedPackageItem; every level is read-only through getters.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.List;

public class VoRedPackage implements Serializable {
	private int result;
	private String message;
	private Page data;

	public int getResult() {
		return result;
	}

	public String getMessage() {
		return message;
	}

	public Page getData() {
		return data;
	}

	public static class Page implements Serializable {
		private String next;
		private List<VoRedPackageItem> items;

		public String getNext() {
			return next;
		}

		public List<VoRedPackageItem> getItems() {
			return items;
		}
	}
}
