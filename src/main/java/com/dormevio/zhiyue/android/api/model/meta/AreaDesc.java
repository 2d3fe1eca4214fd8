/*
 * An area id plus a close flag, both read-only after mapping.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class AreaDesc implements Serializable {
	private String areaId;
	private boolean close;

	public String getAreaId() {
		return areaId;
	}

	public boolean isClose() {
		return close;
	}
}
