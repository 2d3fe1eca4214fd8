/*
 * A serializable id-and-name pair with getters and no setters, so its fields are filled only by
 * deserialization or reflection.
 */
package com.dormevio.zhiyue.android.model.meta.sp;

import java.io.Serializable;

public class SpCat implements Serializable {
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
