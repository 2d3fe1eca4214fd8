/*
 * An int areaId with a name; areaId stays 0 when the response omits it.
 */
package com.dormevio.zhiyue.android.model.meta.region;

import java.io.Serializable;

public class CityMetaBeanDataItem implements Serializable {
	private int areaId;
	private String name;

	public int getAreaId() {
		return areaId;
	}

	public String getName() {
		return name;
	}
}
