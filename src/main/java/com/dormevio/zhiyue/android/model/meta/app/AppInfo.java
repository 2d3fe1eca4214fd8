/*
 * Read-only app entry of id, name and icon strings, used by the bookmark and portal lists.
 */
package com.dormevio.zhiyue.android.model.meta.app;

import java.io.Serializable;

public class AppInfo implements Serializable {
	private String appId;
	private String name;
	private String icon;

	public String getAppId() {
		return appId;
	}

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}
}
