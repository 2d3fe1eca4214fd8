/*
 * Holds one message: its id, its text and a long creation time, all read-only through getters.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class MpMessageBvo implements Serializable {
	private String id;
	private String text;
	private long createTime;

	public String getId() {
		return id;
	}

	public String getText() {
		return text;
	}

	public long getCreateTime() {
		return createTime;
	}
}
