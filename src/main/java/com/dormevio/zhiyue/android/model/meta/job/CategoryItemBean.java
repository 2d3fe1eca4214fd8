/*
 * One job category: its id and its name, both strings.
 */
package com.dormevio.zhiyue.android.model.meta.job;

import java.io.Serializable;

public class CategoryItemBean implements Serializable {
	private String categoryId;
	private String name;

	public String getCategoryId() {
		return categoryId;
	}

	public String getName() {
		return name;
	}
}
