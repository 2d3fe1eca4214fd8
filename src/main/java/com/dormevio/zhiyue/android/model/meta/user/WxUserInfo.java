/*
 * Holds a profile's open id, nickname and head image address, read through getters; there are no
 * setters.
 */
package com.dormevio.zhiyue.android.model.meta.user;

import java.io.Serializable;

public class WxUserInfo implements Serializable {
	private String openid;
	private String nickname;
	private String headimgurl;

	public String getOpenid() {
		return openid;
	}

	public String getNickname() {
		return nickname;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}
}
