/*
 * A user id and token pair, both read-only after mapping.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class BindUser implements Serializable {
	private String userId;
	private String token;

	public String getUserId() {
		return userId;
	}

	public String getToken() {
		return token;
	}
}
