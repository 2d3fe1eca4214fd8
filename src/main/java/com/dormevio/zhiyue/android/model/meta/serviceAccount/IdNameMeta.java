/*
 * A string id and name pair, filled by deserialization through the no-argument constructor or
 * built directly with both values.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

import java.io.Serializable;

/**
 * An id with a name (a category, a city, a radius ...).
 */
public class IdNameMeta implements Serializable {
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public IdNameMeta() {
	}

	public IdNameMeta(String id, String name) {
	    this.id = id;
	    this.name = name;
	}
}
