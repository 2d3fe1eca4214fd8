/*
 * Reply with a code and ExpertsMetaMainData, which holds experts, fields and a next cursor.
 */
package com.dormevio.zhiyue.android.model.meta.message;

import java.io.Serializable;

public class ExpertsMetaMain implements Serializable {
	private int code;
	private ExpertsMetaMainData data;

	public int getCode() {
		return code;
	}

	public ExpertsMetaMainData getData() {
		return data;
	}
}
