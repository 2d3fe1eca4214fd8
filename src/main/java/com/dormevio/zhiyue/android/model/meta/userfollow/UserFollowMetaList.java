/*
 * A page of UserInfo entries with a next value kept as a string; both are read-only through
 * getters.
 */
package com.dormevio.zhiyue.android.model.meta.userfollow;

import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import java.io.Serializable;
import java.util.List;

public class UserFollowMetaList implements Serializable {
	private List<UserInfo> items;
	private String next;

	public List<UserInfo> getItems() {
		return items;
	}

	public String getNext() {
		return next;
	}
}
