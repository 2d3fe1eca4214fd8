/*
 * Reply with a code, a message and the list of job categories, each an id and a name.
 */
package com.dormevio.zhiyue.android.model.meta.job;

import java.io.Serializable;
import java.util.List;

public class CategoryBean implements Serializable {
	private int code;
	private String message;
	private List<CategoryItemBean> data;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public List<CategoryItemBean> getData() {
		return data;
	}
}
