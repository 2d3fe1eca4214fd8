/*
 * A build id plus a runtime string map. runtime itself may be null, and a lookup of a missing key
 * gives null.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.Map;

/**
 * The app's build parameters; runtime holds the sign-in and share keys (wxKey, qqKey, wbKey).
 */
public class BuildParam implements Serializable {
	private int id;
	private Map<String, String> runtime;

	public int getId() {
		return id;
	}

	public Map<String, String> getRuntime() {
		return runtime;
	}
}
