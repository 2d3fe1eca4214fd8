package com.dormevio.zhiyue.android.model.meta.personal;

import java.io.Serializable;

public class UserGradeShareMeta implements Serializable {
	private String title;
	private String desc;
	private String image;
	private String url;

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public String getImage() {
		return image;
	}

	public String getUrl() {
		return url;
	}
}
