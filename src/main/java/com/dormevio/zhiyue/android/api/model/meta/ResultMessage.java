/*
 * Carries a bare result code and message, both read-only.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class ResultMessage implements Serializable {
	private int result;
	private String message;

	public int getResult() {
		return result;
	}

	public String getMessage() {
		return message;
	}
}
