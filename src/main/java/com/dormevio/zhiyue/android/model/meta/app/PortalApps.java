/*
 * Wraps a flat list of AppInfo entries; getItems may return null.
 */
package com.dormevio.zhiyue.android.model.meta.app;

import java.io.Serializable;
import java.util.List;

public class PortalApps implements Serializable {
	private List<AppInfo> items;

	public List<AppInfo> getItems() {
		return items;
	}
}
