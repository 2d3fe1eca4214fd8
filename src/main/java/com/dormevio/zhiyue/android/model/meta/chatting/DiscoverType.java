package com.dormevio.zhiyue.android.model.meta.chatting;

import java.io.Serializable;

public class DiscoverType implements Serializable {
	private String type;
	private String name;

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}
}
