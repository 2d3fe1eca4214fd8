/*
 * Server reply to a grab action: a numeric code, a message and the grab article as data; there are
 * no setters, so all three are read-only.
 */
package com.dormevio.zhiyue.android.model.meta.grab;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import java.io.Serializable;

public class GrabActionMessage implements Serializable {
	private int code;
	private String message;
	private ArticleBvo data;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public ArticleBvo getData() {
		return data;
	}
}
