/*
 * An ActionMessage that also keeps a token. super(result) maps the shared fields and the token is
 * then copied, while the empty form leaves code -1 and token null.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class ActionMessageWithToken extends ActionMessage implements Serializable {
	private String token;

	public String getToken() {
		return token;
	}

	public ActionMessageWithToken() {
	}

	public ActionMessageWithToken(VoActionResultWithToken result) {
	    super(result);
	    this.token = result.getToken();
	}
}
