/*
 * Reply that wraps a code and one page of liked cards in JiaoYouLikeListDataBean.
 */
package com.dormevio.zhiyue.android.model.meta.jiaoyou;

import java.io.Serializable;

public class JiaoYouLikeListBean implements Serializable {
	private int code;
	private JiaoYouLikeListDataBean data;

	public int getCode() {
		return code;
	}

	public JiaoYouLikeListDataBean getData() {
		return data;
	}
}
