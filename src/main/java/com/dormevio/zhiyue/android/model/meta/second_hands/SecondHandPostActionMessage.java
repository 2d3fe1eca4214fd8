/*
 * An int code, a message and an articleId, all with getters only.
 */
package com.dormevio.zhiyue.android.model.meta.second_hands;

import java.io.Serializable;

public class SecondHandPostActionMessage implements Serializable {
	private int code;
	private String message;
	private String articleId;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public String getArticleId() {
		return articleId;
	}
}
