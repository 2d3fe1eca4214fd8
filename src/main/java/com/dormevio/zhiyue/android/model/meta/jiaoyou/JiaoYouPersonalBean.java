/*
 * Reply for one person: code, message and a single JiaoyouItemsBean card as data.
 */
package com.dormevio.zhiyue.android.model.meta.jiaoyou;

import java.io.Serializable;

public class JiaoYouPersonalBean implements Serializable {
	private int code;
	private String message;
	private JiaoyouItemsBean data;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public JiaoyouItemsBean getData() {
		return data;
	}
}
