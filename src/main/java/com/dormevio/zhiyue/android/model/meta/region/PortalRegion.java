/*
 * Three strings for one region, id, appId and name, with getters only.
 */
package com.dormevio.zhiyue.android.model.meta.region;

import java.io.Serializable;

public class PortalRegion implements Serializable {
	private String id;
	private String appId;
	private String name;

	public String getId() {
		return id;
	}

	public String getAppId() {
		return appId;
	}

	public String getName() {
		return name;
	}
}
