/*
 * A serializable value holding an app's id and name, read only through its getters.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import java.io.Serializable;

public class ThemeApp implements Serializable {
	private String appId;
	private String name;

	public String getAppId() {
		return appId;
	}

	public String getName() {
		return name;
	}
}
