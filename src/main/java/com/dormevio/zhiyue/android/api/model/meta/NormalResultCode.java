/*
 * Carries a result code and a message with a NormalResultCodeData payload, each read through a
 * getter.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class NormalResultCode implements Serializable {
	private int result;
	private String message;
	private NormalResultCodeData data;

	public int getResult() {
		return result;
	}

	public String getMessage() {
		return message;
	}

	public NormalResultCodeData getData() {
		return data;
	}
}
