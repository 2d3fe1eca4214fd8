package com.dormevio.zhiyue.android.model.meta.userfollow;

import java.io.Serializable;
import java.util.List;

public class AtUserBean implements Serializable {
	private String next;
	private List<NewFriendsMeta> data;

	public String getNext() {
		return next;
	}

	public List<NewFriendsMeta> getData() {
		return data;
	}
}
