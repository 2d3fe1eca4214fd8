package com.dormevio.zhiyue.android.model.meta.user.master;

import java.io.Serializable;

public class MasterRankDataShare implements Serializable {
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
