/*
 * An id and name pair for one clip, both strings, getters only.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

public class ProductClipMeta implements Serializable {
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
