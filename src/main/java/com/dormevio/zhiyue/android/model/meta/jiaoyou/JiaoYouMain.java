/*
 * Top-level reply: code, message and a JiaoYouDataBean holding the cards and the next-page cursor.
 */
package com.dormevio.zhiyue.android.model.meta.jiaoyou;

import java.io.Serializable;

public class JiaoYouMain implements Serializable {
	private int code;
	private String message;
	private JiaoYouDataBean data;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public JiaoYouDataBean getData() {
		return data;
	}
}
