package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class ItemTypeMeta implements Serializable {
	private String id;
	private String title;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}
}
