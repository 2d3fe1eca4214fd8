/*
 * A named group with an id and the AppInfo entries it holds; all read-only, and null when not
 * filled.
 */
package com.dormevio.zhiyue.android.model.meta.app;

import java.io.Serializable;
import java.util.List;

public class PortalAllItem implements Serializable {
	private String id;
	private String name;
	private List<AppInfo> apps;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public List<AppInfo> getApps() {
		return apps;
	}
}
