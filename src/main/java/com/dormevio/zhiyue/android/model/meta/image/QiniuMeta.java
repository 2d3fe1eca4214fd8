/*
 * Holds a token and a key handed out for an upload; both are read-only strings.
 */
package com.dormevio.zhiyue.android.model.meta.image;

import java.io.Serializable;

public class QiniuMeta implements Serializable {
	private String token;
	private String key;

	public String getToken() {
		return token;
	}

	public String getKey() {
		return key;
	}
}
