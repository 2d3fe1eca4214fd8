/*
 * Holds the strings used to share an item: title, description, image, url and a separate weiboDesc
 * description, each read through its own getter.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class SocialShare implements Serializable {
	private String title;
	private String desc;
	private String image;
	private String url;
	private String weiboDesc;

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

	public String getWeiboDesc() {
		return weiboDesc;
	}
}
