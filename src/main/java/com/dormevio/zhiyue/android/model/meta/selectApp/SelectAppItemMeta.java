/*
 * Three strings for one selectable app, appId, name and icon, each null when absent.
 */
package com.dormevio.zhiyue.android.model.meta.selectApp;

import java.io.Serializable;

public class SelectAppItemMeta implements Serializable {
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
