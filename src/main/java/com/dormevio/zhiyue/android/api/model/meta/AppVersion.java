/*
 * Holds the version, minVer, url and changes strings, all read-only. Comparing versions is left to
 * callers.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class AppVersion implements Serializable {
	private String version;
	private String minVer;
	private String url;
	private String changes;

	public String getVersion() {
		return version;
	}

	public String getMinVer() {
		return minVer;
	}

	public String getUrl() {
		return url;
	}

	public String getChanges() {
		return changes;
	}
}
