/*
 * Holds one host entry as three strings, the host, a verify value and a result, with getters only.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class HostItem implements Serializable {
	private String host;
	private String verify;
	private String result;

	public String getHost() {
		return host;
	}

	public String getVerify() {
		return verify;
	}

	public String getResult() {
		return result;
	}
}
