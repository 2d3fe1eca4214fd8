package com.dormevio.zhiyue.android.model.meta.user;

import java.io.Serializable;

public class UserBasicMeta implements Serializable {
	private int follow;

	public int getFollow() {
		return follow;
	}
}
