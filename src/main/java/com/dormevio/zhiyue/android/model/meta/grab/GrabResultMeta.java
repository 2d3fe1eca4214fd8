/*
 * Outcome of a grab: an int result and a message, with no setters, so both stay as received.
 */
package com.dormevio.zhiyue.android.model.meta.grab;

import java.io.Serializable;

public class GrabResultMeta implements Serializable {
	private int result;
	private String message;

	public int getResult() {
		return result;
	}

	public String getMessage() {
		return message;
	}
}
