/*
 * A named place with lat and lng as doubles, both 0.0 when the response omits them.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import java.io.Serializable;

public class LocationAddressInfoMeta implements Serializable {
	private String name;
	private double lat;
	private double lng;

	public String getName() {
		return name;
	}

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}
}
