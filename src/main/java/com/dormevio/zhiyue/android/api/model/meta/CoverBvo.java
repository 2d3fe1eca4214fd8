package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class CoverBvo implements Serializable {
	private String id;
	private String imageId;

	public String getId() {
		return id;
	}

	public String getImageId() {
		return imageId;
	}
}
