/*
 * Id and display-name pair, read-only after mapping.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class AppDistrict implements Serializable {
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
