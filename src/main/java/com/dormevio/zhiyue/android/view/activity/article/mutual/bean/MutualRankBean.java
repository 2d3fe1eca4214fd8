/*
 * Response wrapper that pairs an int code with the ranking data; read-only through getters.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual.bean;

import java.io.Serializable;

public class MutualRankBean implements Serializable {
	private int code;
	private MutualRankBeanData data;

	public int getCode() {
		return code;
	}

	public MutualRankBeanData getData() {
		return data;
	}
}
