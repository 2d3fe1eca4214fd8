/*
 * Holds a title with a list of UserInfo entries, both read-only.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.List;

public class MultiUserBvo implements Serializable {
	private String title;
	private List<UserInfo> users;

	public String getTitle() {
		return title;
	}

	public List<UserInfo> getUsers() {
		return users;
	}
}
