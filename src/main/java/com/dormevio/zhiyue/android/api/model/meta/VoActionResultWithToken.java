/*
 * Adds a token string to everything VoActionResult carries.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class VoActionResultWithToken extends VoActionResult implements Serializable {
	private String token;

	public String getToken() {
		return token;
	}
}
