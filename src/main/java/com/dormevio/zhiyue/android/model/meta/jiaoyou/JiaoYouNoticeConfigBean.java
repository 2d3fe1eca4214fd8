/*
 * Reply that carries a code, a message and the notice settings in JiaoYouNoticeConfigDataBean.
 */
package com.dormevio.zhiyue.android.model.meta.jiaoyou;

import java.io.Serializable;

public class JiaoYouNoticeConfigBean implements Serializable {
	private int code;
	private String message;
	private JiaoYouNoticeConfigDataBean data;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public JiaoYouNoticeConfigDataBean getData() {
		return data;
	}
}
