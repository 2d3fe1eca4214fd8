/*
 * Holds an ad's url and an int urlType, alongside a URLType enum of NOURL, URL and ARTICLEID.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class UserAd implements Serializable {
	private String url;
	private int urlType;

	public String getUrl() {
		return url;
	}

	public int getUrlType() {
		return urlType;
	}

	public static enum URLType {
		NOURL, URL, ARTICLEID;
	}
}
