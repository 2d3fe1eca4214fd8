package com.dormevio.zhiyue.android.model.meta.serviceAccount;

import java.io.Serializable;

public class TokenMeta implements Serializable {
	private String token;

	public String getToken() {
		return token;
	}
}
