/*
 * A response envelope with an int code and a list of NewFriendsMeta groups.
 */
package com.dormevio.zhiyue.android.model.meta.userfollow;

import java.io.Serializable;
import java.util.List;

public class NewFriendsResultMeta implements Serializable {
	private int code;
	private List<NewFriendsMeta> data;

	public int getCode() {
		return code;
	}

	public List<NewFriendsMeta> getData() {
		return data;
	}
}
