/*
 * An id and title pair, both strings, with getters only.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

public class ProductReferMeta implements Serializable {
	private String id;
	private String title;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}
}
