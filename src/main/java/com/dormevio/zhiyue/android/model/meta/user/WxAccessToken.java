/*
 * Holds a token response's access token, open id and union id. The field names use underscores and
 * are read through getters with matching names.
 */
package com.dormevio.zhiyue.android.model.meta.user;

import java.io.Serializable;

public class WxAccessToken implements Serializable {
	private String access_token;
	private String openid;
	private String unionid;

	public String getAccess_token() {
		return access_token;
	}

	public String getOpenid() {
		return openid;
	}

	public String getUnionid() {
		return unionid;
	}
}
