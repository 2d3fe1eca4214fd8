/*
 * Wraps a list of UserInfo, which is null when absent.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.List;

public class BlockedUserList implements Serializable {
	private List<UserInfo> items;

	public List<UserInfo> getItems() {
		return items;
	}
}
