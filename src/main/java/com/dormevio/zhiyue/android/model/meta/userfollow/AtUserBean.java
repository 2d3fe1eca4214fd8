/*
 * A page of NewFriendsMeta groups with an int next value; both are read-only.
 */
package com.dormevio.zhiyue.android.model.meta.userfollow;

import java.io.Serializable;
import java.util.List;

public class AtUserBean implements Serializable {
	private int next;
	private List<NewFriendsMeta> data;

	public int getNext() {
		return next;
	}

	public List<NewFriendsMeta> getData() {
		return data;
	}
}
