/*
 * Carries a result code, a message and a data string, each exposed by a getter with no setters.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class DataMessage implements Serializable {
	private int result;
	private String message;
	private String data;

	public int getResult() {
		return result;
	}

	public String getMessage() {
		return message;
	}

	public String getData() {
		return data;
	}
}
