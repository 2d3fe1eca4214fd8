/*
 * Describes one sign-in vendor binding: read-only fields plus two checks derived from them.
 */
package com.dormevio.zhiyue.android.model.meta.user;

import java.io.Serializable;

/**
 * A sign-in vendor and the user's binding to it; expireTime is in milliseconds.
 */
public class Vender implements Serializable {
	/**
	 * Tag strings for the individual vendors.
	 */
	public static final String SINA_WEIBO_TAG = "sina";
	public static final String TENGXUN_WEIBO_TAG = "tqq";
	public static final String QQ_TAG = "qq";
	public static final String RENREN_TAG = "renren";

	private String id;
	private String name;
	private String url;
	private boolean originalBinded;
	private long expireTime;
	private boolean cookie;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public boolean isOriginalBinded() {
		return originalBinded;
	}

	public long getExpireTime() {
		return expireTime;
	}

	public boolean isCookie() {
		return cookie;
	}

	/**
	 * True only when an expiry is set (above 0) and is already past. A value of 0 or below never
	 * expires, so expireTime 0 gives false.
	 */
	public boolean expired() {
	    return expireTime > 0 && expireTime < System.currentTimeMillis();
	}

	/**
	 * Another name for isCookie; both read the same field.
	 */
	public boolean needCookie() {
	    return cookie;
	}
}
