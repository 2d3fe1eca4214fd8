/*
 * Groups friend entries under a sortkey. Each ItemsBean is one person, with ids, images, a mobile
 * number and a focus value. Only focus and the entry's sortKey can be set, so a follow change or a
 * device-side sort can be applied to a loaded list.
 */
package com.dormevio.zhiyue.android.model.meta.userfollow;

import java.io.Serializable;
import java.util.List;

public class NewFriendsMeta implements Serializable {
	/**
	 * The group-level key; it is a separate field from ItemsBean.sortKey even though the names
	 * differ only in letter case.
	 */
	private String sortkey;
	private List<ItemsBean> items;

	public String getSortkey() {
		return sortkey;
	}

	public List<ItemsBean> getItems() {
		return items;
	}

	public static class ItemsBean implements Serializable {
		private String userId;
		private String head;
		private String icon;
		private String mobile;
		private String bottom;
		private String focus;
		/** The index letter the @-user list is sorted and grouped by (set on the device). */
		private String sortKey;

		public String getUserId() {
			return userId;
		}

		public String getHead() {
			return head;
		}

		public String getIcon() {
			return icon;
		}

		public String getMobile() {
			return mobile;
		}

		public String getBottom() {
			return bottom;
		}

		public String getFocus() {
			return focus;
		}

		public void setFocus(String focus) {
			this.focus = focus;
		}

		public String getSortKey() {
			return sortKey;
		}

		public void setSortKey(String sortKey) {
			this.sortKey = sortKey;
		}
	}
}
